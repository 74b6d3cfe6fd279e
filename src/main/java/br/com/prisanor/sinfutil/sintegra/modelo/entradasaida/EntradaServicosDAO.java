/*
 * Reads the service purchase lines of the selected company and turns them into EntradaSaidaProduto
 * objects. getSQLFindProdutos builds one query that shapes each COMPRASSERVICOS row into the
 * column layout read by the inherited adjustObjectList, filling ICMS, IPI, GNRE and vehicle
 * columns with constants. findProdutos and findProdutosCancelados run that query and pass the
 * rows, with EntradaThread.getInstance(), to the inherited adjustment methods. The company and
 * entry filters come from SintegraParametro and EntradaDAO.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;
import br.com.prisanor.sinfutil.sintegra.controle.thread.EntradaThread;

import java.util.List;

import novelty.exception.NoveltyException;
import novelty.function.JDBCFunc;

public class EntradaServicosDAO extends EntradaSaidaProdutoDAO {
	
	/**
	 * Returns the full query text. Ordering by company, reference, date, purchase and line keeps
	 * the lines of one purchase next to each other.
	 */
	private String getSQLFindProdutos(boolean modoCancelados) throws NoveltyException {
		String SQL;
		
		// Services carry no ICMS origin or CST, so fixed '0' and '00' fill those columns and CSOSN
		// is a blank. The service sequence is cast to VARCHAR(15) to fill the string product code
		// column.
		SQL = "  select ' ' CODCSOSN, cp.NEMPRESA, " +
                JDBCFunc.createSQLDateToString("cp.DATA", "DATA")+ ", cp.NSEQCOMPRAS NSEQVENDAS_COMPRAS, \r\n" +
                "  cp.NSEQCOMPRASSERVICOS NSEQVENDAS_COMPRASPRODUTOS, "+
                "(cast (cp.NSEQSERVICOS as VARCHAR(15)) ) "+
                " CODPRODUTO , P.DESCRICAO, \r\n"+
                "  '0'  CODORIMERC , '00'  CODTRIBICMS , \r\n";
		// The fiscal code comes from the line's CODFISCALSERV, or from the invoice's CodFiscalServ
		// when the line's value is null. F_VRTOTAL feeds both VRBRUTO and VRTOTALITEM. ISS, PIS
		// and COFINS values come from the line, and the constant 'T' fills SERVICO.
		SQL += " coalesce(CP.CODFISCALSERV, NF.CodFiscalServ) " + " CODFISCAL, \r\n"+ 
                "        cp.F_QUANTIDADE QUANTIDADE , CP.F_VRTOTAL VRBRUTO, \r\n" +
                "        cp.F_VRDESCONTO VRDESCONTO, 0.00 VRACRESCIMO, 0.00 VROUTRASDESPAC, 0.00 VRFRETE, \r\n" +
                "        cp.F_ALIQUOTAISS, cp.F_VRBASEISS, cp.F_VRISS, \r\n"+
                "        0.00 VRSECURIDADE, 0.00 VRMATEMP, 0.00 VRISENTOISS, NF.VRTOTALCOFINSSERVICOS,  \r\n"+
                "        NF.VRIRRFSERVICOS,  0.00 VROUTRASISS,  \r\n" +
                "        0.00 VRSEGURO, 0.00 VRBASEICMS, 0.00 VRBASEST, 0.00 VRST, 0.00 VRBASEIPI, 0.00 VRIPI, \r\n" +
                "        0.00 ALIQICMS, 0.00 ALIQIPI, 0.00 VRICMS, cp.F_VRTOTAL AS VRTOTALITEM, \r\n" +
                "        0.00 VRREPICMS, 0.00 VRREPREDICMS, 0.00 VRCREDICMS, 1 NSEQVENDASPRODUTOSEXC , \r\n" +
                "        cp.F_PISVR PISVR, cp.F_PISBASEVR PISBASEVR,  cp.F_PISCST PISCST,  cp.F_PISALIQUOTA PISALIQUOTA,  cp.F_PISSTVR PISSTVR,  \r\n" +
                "        cp.F_COFINSVR COFINSVR, cp.F_COFINSBASEVR COFINSBASEVR,  cp.F_COFINSCST COFINSCST,  cp.F_COFINSALIQUOTA COFINSALIQUOTA,  cp.F_COFINSSTVR COFINSSTVR,  0.00 VRST , 0.00 VRFCPST, cp.NATCREDITO,  ' ' NATRECEITAPIS, ' ' NATRECEITACOFINS, 1 NRO_ITEM_CUPOM, 0.00 VRACRESCIMOORIG, 'T' SERVICO, \r\n" +
                "        '0' CHASSI, '0' CNPJCONCESSIONARIA, '0' TIPOOPMONTADORACONC, '0' SUBSTITUTOTRIBUTARIO, \r\n ";
		// The remaining ICMS, IPI and GNRE columns are constant zeros or '0' strings.
		SQL += "        0.00 ISENTOICMS, 0.00 BASEREDICMS, 0.00 VRICMSNTRIB, 0.00 VRICMSISENTO, 0.00 VRICMSOUTRAS, \r\n ";
		SQL += "        0.00 VRDIFERIDOICMS, 0.00 VRSUSPENSAOICMS, 0.00 VRIPIISENTO, 0.00 VRIPIOUTRAS, 1 NSEQCOMPRASPRODUTOSEXC, \r\n";
		SQL += "        '0' NRPROTOCOLOGNRE, '0' MESREF, '0' CODBANCO, '0' AGENCIA,'0' NRAUTENTICA,0.00 VRGNRE, 0.00 VRREDICMS, \r\n"; 
		
		// Payment and due dates both repeat the purchase date cp.DATA. A line with no matching
		// SERVICOS, COMPRAS or NFENTRADAS row is dropped by the inner joins. A missing species,
		// supplier or city row only leaves those joined columns null.
		SQL +=   "        " + JDBCFunc.createSQLDateToString("cp.DATA", "DTPGTO")+ ",  \r\n" +
		         "        " + JDBCFunc.createSQLDateToString("cp.DATA", "DTVENCIMENTO") + "  \r\n"+
		         "   from COMPRASSERVICOS cp \r\n" +
		         "  inner join SERVICOS P \r\n"+
		         "     on P.NEMPRESA = cp.NEMPRESA \r\n"+
		         "    and P.NSEQSERVICOS = cp.NSEQSERVICOS \r\n"+
		         "  inner join COMPRAS c \r\n"+
		         "     on c.NEMPRESA = cp.NEMPRESA \r\n"+
		         "    and c.REFERENCIA = cp.REFERENCIA \r\n"+
		         "    and c.DATA = cp.DATA \r\n"+
		         "    and c.NSEQCOMPRAS = cp.NSEQCOMPRAS \r\n";
		// The where clause limits rows to the company from SintegraParametro and appends
		// EntradaDAO's entry conditions after " and ".
		SQL +=   "  inner join NFENTRADAS NF \r\n" + 
                 "     on NF.NEMPRESA = cp.NEMPRESA \r\n" +
                 "    and NF.REFERENCIA = cp.REFERENCIA \r\n" +
                 "    and NF.DATA = cp.DATA \r\n" +
                 "    and NF.NSEQCOMPRAS = cp.NSEQCOMPRAS \r\n" +
		         "    left outer join ESPECIES E \r\n" +
		         "      on E.NSEQESPECIES = NF.NSEQESPECIES \r\n" +
		         "   left outer join FORCLI FC \r\n"+
		         "     on FC.NEMPRESA = c.NEMPRESA \r\n"+
		         "    and FC.NFORCLI = c.NFORCLI \r\n"+ 
		         "   left outer join CIDADES Ci \r\n"+
		         "     on Ci.CODCIDADE = FC.CODCIDADE \r\n";
		// -- condições --
		SQL += "  where cp.NEMPRESA = '"+ SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa() +"' \r\n" + 
		        EntradaDAO.getInstance().getWhereSQLEntradas(true, " and ") + "\r\n" +
		        // Entradas não possuem serviços cancelados: a busca dos cancelados não traz nenhum.
		        (modoCancelados ? "    and 1 = 0 \r\n" : "") +
		        "  order by cp.NEMPRESA, cp.REFERENCIA, cp.DATA, cp.NSEQCOMPRAS, cp.NSEQCOMPRASSERVICOS";
		
	    return SQL;
	}

	/**
	 * Runs the normal query and passes the mapped rows to ajustarProdutosCtrl together with
	 * EntradaThread.getInstance().
	 */
	@Override
	public List<EntradaSaidaProduto> findProdutos() throws Exception {
		String SQL = this.getSQLFindProdutos(false);
		return this.ajustarProdutosCtrl( this.adjustObjectList(SQL), EntradaThread.getInstance()  );
	}

	@Override
	public List<EntradaSaidaProduto> findProdutosCancelados() throws Exception {
        // The query carries the condition no row meets, so it yields no rows before
        // ajustarProdutosCanceladosCtrl runs.
        String SQL = getSQLFindProdutos(true);
		List objList = this.adjustObjectList(SQL);
		return this.ajustarProdutosCanceladosCtrl( objList, EntradaThread.getInstance() ); 	
	}
	
	/**
	 * Returns a new DAO on every call; no instance is shared.
	 */
	public static EntradaServicosDAO getInstance(){
		return new EntradaServicosDAO();
	}
}
