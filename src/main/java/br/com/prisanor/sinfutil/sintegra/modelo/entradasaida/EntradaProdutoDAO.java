/*
 * Reads the item lines of purchase entries and turns them into EntradaSaidaProduto objects. The
 * item query reuses EntradaDAO's entry filter, so it covers the same purchases findEntradas
 * returns, minus the UF filter. Results pass through the inherited adjustObjectList and
 * ajustarProdutosCtrl together with the EntradaThread instance. Cancelled items are always an
 * empty list.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;
import br.com.prisanor.sinfutil.sintegra.controle.thread.EntradaThread;

import java.util.ArrayList;
import java.util.List;

import novelty.exception.NoveltyException;
import novelty.function.JDBCFunc;

/**
 * DAO para os PRODUTOS das Entradas.
 *
 */
public class EntradaProdutoDAO extends EntradaSaidaProdutoDAO {

    private String getSQLFindProdutos() throws NoveltyException {

        String str = "";

        str += " select CP.NEMPRESA, " + JDBCFunc.createSQLDateToString("CP.DATA", "DATA") + ", CP.NSEQCOMPRAS NSEQVENDAS_COMPRAS, \r\n";
        // Item-level codes take priority. If CP.CODTRIBICMS is null, the product's CODTRIBICMSENT
        // is used instead; origin and CSOSN fall back the same way.
        str += "        CP.NSEQCOMPRASPRODUTOS NSEQVENDAS_COMPRASPRODUTOS, CP.CODPRODUTO, P.DESCRICAO, \r\n" +
                "        coalesce(CP.CODORIMERC, P.CODORIMERCENT) CODORIMERC, \r\n" +
                "        coalesce(CP.CODTRIBICMS, P.CODTRIBICMSENT) CODTRIBICMS, coalesce(cp.CODCSOSN, p.CODCSOSNENTRADA) CODCSOSN, '' NATCREDITO, ' ' NATRECEITAPIS, ' ' NATRECEITACOFINS, 'F' SERVICO,\r\n";
        // ISS and related columns are fixed at 0.00 for entries. Only the COFINS and IRRF service
        // totals come from the note.
        str += " 0.00 F_ALIQUOTAISS, 0.00 F_VRBASEISS, 0.00  F_VRISS, \r\n" +
                "        0.00  VRSECURIDADE, 0.00  VRMATEMP, 0.00  VRISENTOISS, NF.VRTOTALCOFINSSERVICOS,  \r\n" +
                "        NF.VRIRRFSERVICOS,  0.00 VROUTRASISS,  \r\n";
        // CODFISCAL falls back to the note's code when the item has none. VRTOTALITEM subtracts
        // the discount, for example 200 - 20 = 180.
        str += "        coalesce(CP.CODFISCALPROD, NF.CODFISCAL) CODFISCAL, \r\n" +
                "        CP.QUANTIDADE, CP.VRTOTAL VRBRUTO, \r\n" +
                "        CP.VRDESCONTO, 0.0 VRACRESCIMO, CP.VROUTRASDESPAC, CP.VRFRETE, \r\n" +
                "        CP.VRSEGURO, CP.VRBASEICMS, CP.VRBASEST, CP.VRST, CP.VRBASEIPI, CP.VRIPI, \r\n" +
                "        CP.ALIQICMS, CP.ALIQIPI, CP.VRICMS, (CP.VRTOTAL - CP.VRDESCONTO) AS VRTOTALITEM, \r\n" +
                "        0.0 VRREPICMS, 0.0 VRREPREDICMS, 0.0 VRCREDICMS, CP.PISVR, CP.COFINSVR, \r\n" +
                "        CP.PISVR, CP.PISBASEVR,  CP.PISCST,  CP.PISALIQUOTA,  CP.PISSTVR,  \r\n" +
                "        CP.COFINSVR, CP.COFINSBASEVR,  CP.COFINSCST,  CP.COFINSALIQUOTA,  CP.COFINSSTVR,  CP.VRST , \r\n" +
                "        '' CHASSI, '' CNPJCONCESSIONARIA, '' TIPOOPMONTADORACONC, 'F' SUBSTITUTOTRIBUTARIO, \r\n " +
                "        CP.ISENTOICMS, 0.0 BASEREDICMS, 0.0 VRICMSNTRIB, CP.VRICMSISENTO, CP.VRICMSOUTRAS, \r\n " +
                "        CP.VRDIFERIDOICMS, CP.VRSUSPENSAOICMS, CP.VRIPIISENTO, CP.VRIPIOUTRAS, null NSEQVENDASPRODUTOSEXC \r\n" +
                "        ,'' DTPGTO, '' DTVENCIMENTO, '' CODBANCO, '' AGENCIA , '' NRAUTENTICA, '' MESREF, '' NRPROTOCOLOGNRE , 0.0 VRGNRE, 0.0 VRREDICMS, 0 NRO_ITEM_CUPOM, 0.00 VRACRESCIMOORIG, CP.VRFCPST  \r\n" +
                "   from COMPRASPRODUTOS CP \r\n" +
                "  inner join PRODUTOS P \r\n" +
                "     on P.NEMPRESA = CP.NEMPRESA \r\n" +
                "    and P.CODPRODUTO = CP.CODPRODUTO \r\n" +
                "  inner join COMPRAS C \r\n" +
                "     on C.NEMPRESA = CP.NEMPRESA \r\n" +
                "    and C.REFERENCIA = CP.REFERENCIA \r\n" +
                "    and C.DATA = CP.DATA \r\n" +
                "    and C.NSEQCOMPRAS = CP.NSEQCOMPRAS \r\n" +
                "  inner join NFENTRADAS NF \r\n" +
                "     on NF.NEMPRESA = CP.NEMPRESA \r\n" +
                "    and NF.REFERENCIA = CP.REFERENCIA \r\n" +
                "    and NF.DATA = CP.DATA \r\n" +
                "    and NF.NSEQCOMPRAS = CP.NSEQCOMPRAS \r\n";

        // The appended filter begins with " and ", checks the company again through C.NEMPRESA,
        // and depends on the C and NF aliases joined above.
        str += "  where CP.NEMPRESA = '" + SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa() + "'" + " \r\n";

        /*
        Reaproveita o filtro das Entradas (empresa, período e notas) sobre as tabelas COMPRAS e NFENTRADAS.
         */
        str += EntradaDAO.getInstance().getWhereSQLEntradas(true, " and ") + "\r\n";

        // Orders by purchase key and then item sequence, so a purchase's items stay grouped and in
        // sequence.
        str += "  order by CP.NEMPRESA, CP.REFERENCIA, CP.DATA, CP.NSEQCOMPRAS, CP.NSEQCOMPRASPRODUTOS";

        return str;
    }

    /**
     * Entradas não possuem produtos cancelados.
     *
     * @return Lista vazia.
     */
    @Override
    public List<EntradaSaidaProduto> findProdutosCancelados() throws Exception {
        return new ArrayList<>();
    }

    @Override
    public List<EntradaSaidaProduto> findProdutos() throws Exception {
        // Errors from building or running the query propagate, including a NoveltyException from
        // the reused entry filter.
        return ajustarProdutosCtrl(adjustObjectList(getSQLFindProdutos()), EntradaThread.getInstance());
    }

    /**
     * Returns a new instance on each call; the instance itself holds no state.
     */
    public static EntradaProdutoDAO getInstance() {
        return new EntradaProdutoDAO();
    }

}
