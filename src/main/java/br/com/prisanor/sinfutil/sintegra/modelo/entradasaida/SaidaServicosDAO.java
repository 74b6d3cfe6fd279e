/*
 * Reads the service lines of outgoing sales from VENDASSERVICOS in the same column layout as the
 * goods query, so the inherited adjustObjectList and adjust methods treat both kinds of line
 * alike. The SQL is filtered by the current company and the where clause from SaidaDAO. Unlike the
 * goods query, it has no export mode and no CANCELADO filter.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;
import br.com.prisanor.sinfutil.sintegra.controle.thread.SaidaThread;

import java.util.List;

import novelty.exception.NoveltyException;
import novelty.function.JDBCFunc;

public class SaidaServicosDAO extends EntradaSaidaProdutoDAO {
	
	/**
	 * Columns that exist only for goods come back as fixed zeros or '0' texts. The service number
	 * is cast to text so it fits the product code column.
	 */
	private String getSQLFindProdutos(boolean cancelados) throws NoveltyException  {
		String sql = "  select ' ' CODCSOSN, VP.NEMPRESA, " +JDBCFunc.createSQLDateToString("VP.DATA", "DATA")+", VP.NSEQVENDAS NSEQVENDAS_COMPRAS, \r\n"+
						"  VP.NSEQVENDASSERVICOS NSEQVENDAS_COMPRASPRODUTOS, (cast (VP.NSEQSERVICOS as VARCHAR(15)) )  CODPRODUTO , P.DESCRICAO, \r\n"+
						 "  '0'  CODORIMERC , '00'  CODTRIBICMS , \r\n";
		// The gross value is quantity times unit price with no surcharge: 2 services at 50.00 give
		// 100.00. The line's fiscal code is preferred over the note's, and both GNRE date columns
		// take the line's own date.
		sql += " coalesce(VP.CODFISCALSERV, NF.CODFISCALSERV) CODFISCAL, \r\n" +
		        "        VP.F_QUANTIDADE QUANTIDADE , ((VP.F_QUANTIDADE * VP.F_VRUNITARIO)) VRBRUTO, \r\n" +
		        "        VP.F_VRDESCONTO VRDESCONTO, 0.00 VRACRESCIMO, 0.00 VROUTRASDESPAC, 0.00 VRFRETE, \r\n" +
		        "        VP.F_ALIQUOTAISS, VP.F_VRBASEISS, VP.F_VRISS, \r\n"+
		        "        VP.VRSECURIDADE, VP.VRMATEMP, VP.VRISENTOISS, NF.VRTOTALCOFINSSERVICOS,  \r\n"+
		        "        NF.VRIRRFSERVICOS,  VP.VROUTRASISS,  \r\n"+
		        "        0.00 VRSEGURO, 0.00 VRBASEICMS, 0.00 VRBASEST, 0.00 VRST, 0.00 VRBASEIPI, 0.00 VRIPI, \r\n" +
		        "        0.00 ALIQICMS, 0.00 ALIQIPI, 0.00 VRICMS, VP.VRTOTAL AS VRTOTALITEM, \r\n" +
		        "        0.00 VRREPICMS, 0.00 VRREPREDICMS, 0.00 VRCREDICMS, \r\n"+
		        "        VP.F_PISVR PISVR, VP.F_PISBASEVR PISBASEVR,  VP.F_PISCST PISCST,  VP.F_PISALIQUOTA PISALIQUOTA,  VP.F_PISSTVR PISSTVR,  \r\n"+
		        "        VP.F_COFINSVR COFINSVR, VP.F_COFINSBASEVR COFINSBASEVR,  VP.F_COFINSCST COFINSCST,  VP.F_COFINSALIQUOTA COFINSALIQUOTA,  VP.F_COFINSSTVR COFINSSTVR,  0.00 VRST , 0.00 VRFCPST, VP.NATCREDITO,  ' '  NATRECEITAPIS, ' ' NATRECEITACOFINS, 0 NRO_ITEM_CUPOM, 0.00 VRACRESCIMOORIG, 'T' SERVICO, \r\n"+
		        "        '0' CHASSI, '0' CNPJCONCESSIONARIA, '0' TIPOOPMONTADORACONC, '0' SUBSTITUTOTRIBUTARIO, \r\n "+
		        "        0.00 ISENTOICMS, 0.00 BASEREDICMS, 0.00 VRICMSNTRIB, 0.00 VRICMSISENTO, 0.00 VRICMSOUTRAS, \r\n "+
		        "        0.00 VRDIFERIDOICMS, 0.00 VRSUSPENSAOICMS, 0.00 VRIPIISENTO, 0.00 VRIPIOUTRAS, 1 NSEQVENDASPRODUTOSEXC, \r\n"+
		        "        '0' NRPROTOCOLOGNRE, '0' MESREF, '0' CODBANCO, '0' AGENCIA,'0' NRAUTENTICA,0.00 VRGNRE, 0.00 VRREDICMS, \r\n"+
		        "        "+JDBCFunc.createSQLDateToString("VP.DATA", "DTPGTO")+",  \r\n"+
		        "        "+JDBCFunc.createSQLDateToString("VP.DATA", "DTVENCIMENTO")+"  \r\n" +
		        "   from VENDASSERVICOS VP \r\n"+
		        "  inner join SERVICOS P \r\n"+
		        "     on P.NEMPRESA = VP.NEMPRESA \r\n"+
		        "    and P.NSEQSERVICOS = VP.NSEQSERVICOS \r\n"+
		        "  inner join VENDAS V \r\n"+
		        "     on V.NEMPRESA = VP.NEMPRESA \r\n"+
		        "    and V.REFERENCIA = VP.REFERENCIA \r\n"+
		        "    and V.DATA = VP.DATA \r\n"+
		        "    and V.NSEQVENDAS = VP.NSEQVENDAS \r\n"+
		        "  inner join NFSAIDAS NF \r\n"+
		        "     on NF.NEMPRESA = VP.NEMPRESA \r\n"+
		        "    and NF.REFERENCIA = VP.REFERENCIA \r\n"+
		        "    and NF.DATA = VP.DATA \r\n"+
		        "    and NF.NSEQVENDAS = VP.NSEQVENDAS \r\n"+
		        "    left outer join ESPECIES E \r\n"+
		        "      on E.NSEQESPECIES = NF.NSEQESPECIES \r\n"+
		        "   left outer join FORCLI FC \r\n"+
		        "     on FC.NEMPRESA = V.NEMPRESA \r\n"+
		        "    and FC.NFORCLI = V.NFORCLI \r\n"+
		        "   left outer join CIDADES C \r\n"+
		        "     on C.CODCIDADE = FC.CODCIDADE \r\n" +
		        "  where VP.NEMPRESA = '"+SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa()+"' \r\n" +
		        SaidaDAO.getInstance().getWhereSQLSaidas(true, " and ") + "\r\n"+
		        // As linhas de serviço não têm cancelamento próprio: a busca dos cancelados não traz nenhuma.
		        (cancelados ? "    and 1 = 0 \r\n" : "") +
		        "  order by VP.NEMPRESA, VP.REFERENCIA, VP.DATA, VP.NSEQVENDAS, VP.NSEQVENDASSERVICOS";
		return sql;
	}
	
	@Override
	public List<EntradaSaidaProduto> findProdutos() throws Exception  {
		// Both searches pass SaidaThread as the second argument and differ only in the cancelled
		// flag.
		return ajustarProdutosCtrl(adjustObjectList(getSQLFindProdutos(false)), SaidaThread.getInstance());
	}
	
	@Override
	public List<EntradaSaidaProduto> findProdutosCancelados() throws Exception {
		// The 1 = 0 condition makes this query match no rows, so the cancelled adjuster gets an
		// empty result from the database.
		return ajustarProdutosCanceladosCtrl(adjustObjectList(getSQLFindProdutos(true)), SaidaThread.getInstance());
	}
	
	/**
	 * Returns a new object on each call; the class keeps no fields of its own.
	 */
	public static SaidaServicosDAO getInstance() {
		return new SaidaServicosDAO();
	}

}
