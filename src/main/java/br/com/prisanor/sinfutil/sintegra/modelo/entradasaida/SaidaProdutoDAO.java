/*
 * Reads the goods lines of outgoing sales and passes the query's rows through the inherited
 * adjustObjectList and then ajustarProdutosCtrl or ajustarProdutosCanceladosCtrl. The query runs
 * in one of two modes. The period mode filters by the current company and by the where clause from
 * SaidaDAO. The export mode instead joins EXPORTACOES_SAIDAS and reads the export and the sale
 * held in the two fields, which findSaidasByExportacao sets just before it builds the SQL.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;
import br.com.prisanor.sinfutil.sintegra.controle.thread.SaidaThread;
import br.com.prisanor.sinfutil.sintegra.modelo.exportacao.Exportacao;

import java.util.List;

import novelty.exception.NoveltyException;
import novelty.function.JDBCFunc;

public class SaidaProdutoDAO extends EntradaSaidaProdutoDAO {
	
	/**
	 * Read only when the SQL is built in export mode, and set only by findSaidasByExportacao. It
	 * stays null on an object that is used only through findProdutos or findProdutosCancelados.
	 */
	private Exportacao exportacao;
	private EntradaSaida exportacaoEntradaSaida;

	public SaidaProdutoDAO() {
	}
	
	/**
	 * The cancelados flag picks which lines of the period come back. The saidasByExportacao flag
	 * switches to export mode, where cancelados has no effect.
	 */
	private String getSQLFindProdutos(boolean cancelados, boolean saidasByExportacao) throws NoveltyException  {
		String sql = " select VP.NEMPRESA, "+JDBCFunc.createSQLDateToString("VP.DATA", "DATA")+", VP.NSEQVENDAS NSEQVENDAS_COMPRAS, \r\n"+
					 "        VP.NSEQVENDASPRODUTOS NSEQVENDAS_COMPRASPRODUTOS, VP.CODPRODUTO, P.DESCRICAO, \r\n";
		sql += " VP.CODORIMERC , VP.CODTRIBICMS,  VP.CODCSOSN,  \r\n";
		// The ISS and other service columns are fixed zeros here, so the rows carry the same
		// columns as the service query. That query marks SERVICO as 'T', where this one marks it
		// 'F'.
		sql += 	" 0.00 F_ALIQUOTAISS, 0.00 F_VRBASEISS, 0.00  F_VRISS, \r\n"+
				"        0.00  VRSECURIDADE, 0.00  VRMATEMP, 0.00  VRISENTOISS, NF.VRTOTALCOFINSSERVICOS,  \r\n"+
		        "        NF.VRIRRFSERVICOS,  0.00 VROUTRASISS,  \r\n";
		// The line's own fiscal code wins, and the note's code is used only when the line has
		// none. The gross value is quantity times unit price plus the surcharge: 3 units at 10.00
		// with a 2.00 surcharge give 32.00.
		sql +=  "        coalesce(VP.CODFISCALPROD, NF.CODFISCAL) CODFISCAL, \r\n" +
				"        VP.QUANTIDADE, ((VP.QUANTIDADE * VP.VRUNITARIO) + VP.VRACRESCIMO) VRBRUTO, \r\n" +
				"        VP.VRDESCONTO, VP.VRACRESCIMO, VP.VROUTRASDESPAC, VP.VRFRETE, \r\n" +
				"        VP.VRSEGURO, VP.VRBASEICMS, VP.VRBASEST, VP.VRST, VP.VRBASEIPI, VP.VRIPI, \r\n" +
				"        VP.ALIQICMS, VP.ALIQIPI, VP.VRICMS, VP.VRTOTAL AS VRTOTALITEM, \r\n" +
				"        VP.VRREPICMS, VP.VRREPREDICMS, VP.VRCREDICMS,  \r\n"+
				"        VP.PISVR, VP.PISBASEVR,  VP.PISCST,  VP.PISALIQUOTA,  VP.PISSTVR,  \r\n"+
				"        VP.COFINSVR, VP.COFINSBASEVR,  VP.COFINSCST,  VP.COFINSALIQUOTA,  VP.COFINSSTVR,  VP.VRST , ' '  NATCREDITO ,  VP.NATRECEITAPIS, VP.NATRECEITACOFINS , 'F' SERVICO, \r\n"+
				"        VP.CHASSI, VP.CNPJCONCESSIONARIA, VP.TIPOOPMONTADORACONC, VP.SUBSTITUTOTRIBUTARIO, \r\n "+
				"        VP.ISENTOICMS, VP.BASEREDICMS, VP.VRICMSNTRIB, VP.VRICMSISENTO, VP.VRICMSOUTRAS, \r\n "+
				"        VP.VRDIFERIDOICMS, VP.VRSUSPENSAOICMS, VP.VRIPIISENTO, VP.VRIPIOUTRAS, VP.NSEQVENDASPRODUTOSEXC, \r\n"+
				"        PALIQ.NRPROTOCOLOGNRE, GN.MESREF, GN.CODBANCO, GN.AGENCIA,GN.NRAUTENTICA,GN.VALOR VRGNRE,VP.VRREDICMS,VP.NRO_ITEM_CUPOM,VP.VRACRESCIMOORIG, VP.VRFCPST,  \r\n"+
				"        "+JDBCFunc.createSQLDateToString("GN.DTPGTO", "DTPGTO")+",  \r\n"+
				"        "+JDBCFunc.createSQLDateToString("GN.DTVENCIMENTO", "DTVENCIMENTO")+"  \r\n" +
				"   from VENDASPRODUTOS VP \r\n"+
				"  inner join PRODUTOS P \r\n"+
				"     on P.NEMPRESA = VP.NEMPRESA \r\n"+
				"    and P.CODPRODUTO = VP.CODPRODUTO \r\n"+
				"  inner join VENDAS V \r\n"+
				"     on V.NEMPRESA = VP.NEMPRESA \r\n"+
				"    and V.REFERENCIA = VP.REFERENCIA \r\n"+
				"    and V.DATA = VP.DATA \r\n"+
				"    and V.NSEQVENDAS = VP.NSEQVENDAS \r\n";
		// An inner join, so only sales recorded against this export id remain. The id is read from
		// the field, which must already be set.
		if (saidasByExportacao) {
			sql += " inner join EXPORTACOES_SAIDAS ES \r\n" +
				   "    on ES.NEMPRESA = V.NEMPRESA \r\n" +
				   "   and ES.REFERENCIA = V.REFERENCIA \r\n" +
				   "   and ES.DATA = V.DATA \r\n" +
				   "   and ES.NSEQVENDAS = V.NSEQVENDAS \r\n" +
				   "   and ES.ID_EXPORTACOES = "+exportacao.getId()+"\r\n";			
		}
		// The rate row is matched by the state of the customer's city, and the GNRE guide must
		// also match that row's protocol. With no rate row, the GNRE columns come back null while
		// the outer joins keep the line.
		sql += "  inner join NFSAIDAS NF \r\n"+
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
			   "  left outer join PRODUTOSALIQUOTAS PALIQ \r\n"+
			   "     on PALIQ.NEMPRESA = VP.NEMPRESA \r\n"+
			   "    and PALIQ.CODPRODUTO = VP.CODPRODUTO \r\n"+
			   "    and PALIQ.UF = C.UF \r\n"+
			   "   left outer join GUIAGNRE GN \r\n"+
			   "     on GN.NEMPRESA = V.NEMPRESA \r\n"+
			   "    and GN.REFERENCIA = V.REFERENCIA \r\n"+
			   "    and GN.DATA = V.DATA \r\n"+
			   "    and GN.NSEQVENDAS = V.NSEQVENDAS \r\n"+
			   "    and GN.NRPROTOCOLOGNRE = PALIQ.NRPROTOCOLOGNRE \r\n";
		if (!saidasByExportacao) {
			sql += "  where VP.NEMPRESA = '"+SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa()+"' \r\n" +
				    SaidaDAO.getInstance().getWhereSQLSaidas(true, " and ") + "\r\n";			
			if (!cancelados) {
				sql += "    and VP.CANCELADO = 'F' \r\n";
			}
			// Keeps only lines that do not themselves point at another line through
			// NSEQVENDASPRODUTOSEXC. It then counts the rows of the same sale that point back at
			// this line.
			sql += "    and (VP.NSEQVENDASPRODUTOSEXC is null \r\n" +
		           "    and (select count(*) from VENDASPRODUTOS VPEXC \r\n"+
				   "          where VPEXC.NEMPRESA = VP.NEMPRESA \r\n" +
				   "            and VPEXC.REFERENCIA = VP.REFERENCIA \r\n" +
				   "            and VPEXC.DATA = VP.DATA \r\n" +
				   "            and VPEXC.NSEQVENDAS = VP.NSEQVENDAS \r\n" +
				   "            and VPEXC.NSEQVENDASPRODUTOSEXC = VP.NSEQVENDASPRODUTOS)";
			// With "> 0" the cancelled query takes lines that some other row points at, and with
			// "<= 0" the normal query takes lines that no row points at. So no line appears in
			// both lists.
			if (cancelados) { 
				sql += " > ";
			}
			else { 
				sql += " <= ";
			}
			sql += "0) \r\n"+
		           "  order by VP.NEMPRESA, VP.REFERENCIA, VP.DATA, VP.NSEQVENDAS, VP.NSEQVENDASPRODUTOS";
		}
		else { 
			// Export mode limits the rows to one sale number, with no company or period filter and
			// no ordering.
			sql += " where ES.NSEQVENDAS = "+exportacaoEntradaSaida.getNseqVendasCompras();
		}
		return sql;
	}
	
	@Override
	public List<EntradaSaidaProduto> findProdutos() throws Exception  {
		// Period lines go to the adjuster with the SaidaThread instance as the second argument,
		// where the export search passes the sale itself.
		return ajustarProdutosCtrl(adjustObjectList(getSQLFindProdutos(false, false)), SaidaThread.getInstance());
	}
	
	/**
	 * Both arguments are stored before the SQL is built because export mode reads them from the
	 * fields. They stay set for later calls on this object.
	 */
	public List<EntradaSaidaProduto> findSaidasByExportacao(Exportacao exportacao, EntradaSaida saida) throws Exception  {
		this.exportacao = exportacao;
		this.exportacaoEntradaSaida = saida;
		return ajustarProdutosCtrl(adjustObjectList(getSQLFindProdutos(false, true)), saida);
	}
	
	@Override
	public List<EntradaSaidaProduto> findProdutosCancelados() throws Exception {
		return ajustarProdutosCanceladosCtrl(adjustObjectList(getSQLFindProdutos(true, false)), SaidaThread.getInstance());
	}

	/**
	 * Returns a new object on each call, so one caller's export fields are not seen by another
	 * caller of getInstance.
	 */
	public static SaidaProdutoDAO getInstance() {
		return new SaidaProdutoDAO();
	}

}
