/*
 * Reads purchase entry documents for the company and period held in the SintegraParametro
 * controller, and turns them into EntradaSaida objects. getSQLEntradas joins the header, joins,
 * where filter, optional UF filter and order-by into one query. That order matters: each fragment
 * relies on the aliases and clause position set by the ones before it. findEntradas runs the query
 * through the inherited adjustObjectList and ajustarEntradasSaidas. The where filter is public so
 * the product query can reuse it after its own where clause.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;

import java.util.List;

import novelty.exception.NoveltyException;
import novelty.function.DateTimeUtilString;
import novelty.function.JDBCFunc;
import novelty.function.UtilFunc;

/**
 * DAO para todos os lances de entrada de Notas Fiscais e Cupons Fiscais.
 *
 */
public class EntradaDAO extends EntradaSaidaDAO {


    /**
     * Renames purchase columns to shared names such as NSEQVENDAS_COMPRAS and TIPO_PAG_REC.
     * Columns with no purchase counterpart are filled with literal 0.0, null or 'E'. C.DATA is
     * returned twice, as DATA and DTEMISSAO_ENTRADA, while DTSAIDA_ENTRADAEMISSAO comes from
     * NF.DTEMISSAO.
     */
    private String getCabecalhoSQLEntradas() {

        String str = "";

        // VRTOTALSERVICOS is derived per note: for example, services 100, service discount 10 and
        // materials 5 give 100 - 10 + 5 = 95.
        str += " select CHAVE_NFE , C.NEMPRESA, C.REFERENCIA, " + JDBCFunc.createSQLDateToString("C.DATA", "DATA") + ", C.NSEQCOMPRAS NSEQVENDAS_COMPRAS, C.TIPOPAGAMENTO as TIPO_PAG_REC, \r\n" +
                "        FC.CNPJ, FC.IE, FC.RSOCIAL, FC.NUMERO NRO, FC.CEP, FC.COMPLEMENTO COMPLE, \r\n" + JDBCFunc.createSQLDateToString("C.DATA", "DTEMISSAO_ENTRADA") + ", CID.UF, \r\n" +
                "        E.CODESPECIE, NF.SERIE, NF.NF, NF.NROPDV, NF.CODFISCAL, NF.CODFISCALSERV, \r\n" +
                "        C.TIPOEMITENTE, NF.VRCONTABIL, NF.VRBASEICMS, NF.VRICMS, \r\n" +
                "        NF.VRICMSISENTO, 0.0 VRICMSNTRIB, NF.VRICMSOUTRAS, NF.SITUACAONOTA, NF.OBS OBS_NF, \r\n" +
                "        NF.VRBASEIPI, NF.VRIPI, NF.VRIPIISENTO, NF.VRIPIOUTRAS,(NF.VRTOTALSERVICOS - NF.VRDESCONTOSSERVICOS + NF.VRMATEMPSERVICOS) as VRTOTALSERVICOS, \r\n" +
                "        NF.VRBASESTICMS, NF.VRSTICMS, NF.VRFRETE, NF.VROUTRASDESPAC, NF.VRSEGURO, null TIPODESCNFPROD, \r\n" +
                "        NF.CODANTECIPACAOST, null NROSERIEMAQREG, NF.SUBSERIE, CCT.TIPOFRETE,0.0 VRREDICMS, null COO_VINCULADO_NF, 'E' TIPO_DOCUMENTO_NF, \r\n" +
                JDBCFunc.createSQLDateToString("NF.DTEMISSAO", "DTSAIDA_ENTRADAEMISSAO") + " \r\n";

        str += "   from COMPRAS C \r\n";

        return str;
    }


    /**
     * NFENTRADAS is inner joined on the full four-column purchase key, so purchases without an
     * entry note are dropped. Carrier, supplier, city and species are left joined, so a missing
     * one yields nulls instead of losing the row.
     */
    private String getJoinsSQLEntradas() {

        String str = "";

        str += "  inner join NFENTRADAS NF \r\n     on NF.NEMPRESA = C.NEMPRESA \r\n    and NF.REFERENCIA = C.REFERENCIA \r\n    and NF.DATA = C.DATA \r\n    and NF.NSEQCOMPRAS = C.NSEQCOMPRAS \r\n" +
                "   left join COMPRASCTRANSP CCT \r\n     on CCT.NEMPRESA = NF.NEMPRESA \r\n    and CCT.REFEMISSAO = NF.COMPRASCTRANSPREF \r\n    and CCT.DTEMISSAO = NF.COMPRASCTRANSPDT \r\n    and CCT.NSEQCOMPRASCTRANSP = NF.COMPRASCTRANSPNSEQ \r\n" +
                "   left outer join FORCLI FC \r\n     on FC.NEMPRESA = C.NEMPRESA \r\n    and FC.NFORCLI = C.NFORCLI \r\n" +
                "   left outer join CIDADES CID \r\n     on CID.CODCIDADE = FC.CODCIDADE \r\n" +
                "   left outer join ESPECIES E \r\n     on E.NSEQESPECIES = NF.NSEQESPECIES \r\n";

        return str;

    }

    /**
     * Starts with AND and uses the CID alias, so it only works appended after the where filter. A
     * supplier without a city has a null CID.UF, so its rows are excluded whenever a UF is
     * selected.
     */
    public String getWhereUfSubstitutoTrib() {
        if (!UtilFunc.isClear(SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada())) {
            return " AND CID.UF = '" + SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada() + "'" + " \r\n";
        }
        return "";
    }

    /**
     * Shorthand for the main query, where the filter opens the where clause.
     */
    public String getWhereSQLEntradas(boolean filtrarData) throws NoveltyException {
        return getWhereSQLEntradas(filtrarData, " where ");
    }

    /**
     * O parâmetro whereOrAnd é o prefixo da condição: " where " para a query
     * principal ou " and " para anexar a uma cláusula where já existente.
     *
     * @param filtrarData
     * @param whereOrAnd
     * @return
     * @throws NoveltyException
     */
    public String getWhereSQLEntradas(boolean filtrarData, String whereOrAnd) throws NoveltyException {

        // The same start and end dates are turned into both a reference string and an SQL date,
        // because the filter bounds REFERENCIA and DATA separately.
        String refInicial = DateTimeUtilString.parseRef(SintegraParametro.getSintegraCtrl().getDtInicial());
        String refFinal = DateTimeUtilString.parseRef(SintegraParametro.getSintegraCtrl().getDtFinal());
        String dtInicial = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtInicial());
        String dtFinal = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtFinal());

        // The parenthesis opened here closes after the environment check. This keeps the whole
        // filter one group when it is appended with " and " to another query.
        String str = whereOrAnd + " (";

        str += "        C.NEMPRESA = '" + SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa() + "'" + " \r\n";
        // Keeps a note only if its number is set and is not 'N.IMP.', or if it carries a PDV
        // number.
        str += "    and ((NF.NF <> 'N.IMP.' \r\n" +
                "         and NF.NF is not null) or (NF.NROPDV is not null)) \r\n";

        // With filtrarData false, only the company, note-number and environment conditions apply.
        if (filtrarData) {
            str += "    and C.REFERENCIA >= '" + refInicial + "' \r\n";
            str += "    and C.REFERENCIA <= '" + refFinal + "' \r\n";
            str += "    and C.DATA >= " + dtInicial + " \r\n";
            str += "    and C.DATA <= " + dtFinal + " \r\n";
        }

        /*
        Ignora as compras que possuem NF-e registrada com AMBIENTE = 2.
         */
        str += "   and (select count(*) from COMPRASNFE CNF " +
                " \r\n         where CNF.NEMPRESA = C.NEMPRESA " +
                " \r\n           and CNF.REFERENCIA = C.REFERENCIA " +
                " \r\n           and CNF.DATA = C.DATA " +
                " \r\n            and CNF.NSEQCOMPRAS = C.NSEQCOMPRAS " +
                " \r\n            and CNF.AMBIENTE = 2) <= 0 " +
                " \r\n";

        str += ") ";

        return str;

    }

    /**
     * Sorts by the COMPRAS key, so all rows of one purchase arrive together.
     */
    private String getOrderBySQLEntradas() {

        String str = "";

        str += "  order by C.NEMPRESA, C.REFERENCIA, C.DATA, C.NSEQCOMPRAS \r\n";

        return str;
    }


    /**
     * Builds the full entries query, filtered by period and, when one is selected, by UF.
     */
    private String getSQLEntradas() throws NoveltyException {

        String str = "";

        str += getCabecalhoSQLEntradas();
        str += getJoinsSQLEntradas();
        str += getWhereSQLEntradas(true);
        str += getWhereUfSubstitutoTrib();
        str += getOrderBySQLEntradas();

        return str;

    }

    /**
     * Errors from the query or the adjustment propagate to the caller.
     */
    public List<EntradaSaida> findEntradas() throws Exception {
        return ajustarEntradasSaidas(adjustObjectList(getSQLEntradas()));
    }

    /**
     * Returns a new instance on each call; the only state involved is read from SintegraParametro.
     */
    public static EntradaDAO getInstance() {
        return new EntradaDAO();
    }

}
