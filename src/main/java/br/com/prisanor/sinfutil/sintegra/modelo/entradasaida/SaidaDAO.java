/*
 * Builds and runs SQL for outgoing sales invoices (VENDAS joined to NFSAIDAS) and for cross-checks
 * between PDV invoices and REDUCAOZ records, each scoped by the company and period in the shared
 * SintegraParametro control. A sales query is put together as header, joins, where block, optional
 * UF filter and order by. findSaidas filters by period; findSaidasByExportacao instead joins
 * EXPORTACOES_SAIDAS and drops the period and UF filters. Sales rows pass through adjustObjectList
 * and then ajustarEntradasSaidas from EntradaSaidaDAO. Every finder reads the control afresh, so
 * its dates and company must be set first.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;
import br.com.prisanor.sinfutil.sintegra.modelo.exportacao.Exportacao;

import java.util.ArrayList;
import java.util.List;

import novelty.exception.NoveltyException;
import novelty.function.DateTimeUtilString;
import novelty.function.JDBCFunc;
import novelty.function.UtilFunc;

public class SaidaDAO extends EntradaSaidaDAO {

	/**
	 * The select list ends at "from VENDAS V" and refers to the aliases NF, FC, C, E and MR
	 * defined in getJoinsSQLSaidas, so the two strings must be joined in that order. The emission
	 * date falls back from DTIMPRESSAO to V.DATA. Constant columns mark every row with
	 * TIPOEMITENTE '0' and TIPO_DOCUMENTO_NF 'S'. "first 1" limits the key fallback to one row so
	 * the subselect yields a single value. The service total is total minus discounts plus
	 * materials minus VRSECURIDADE; for example 100 - 10 + 5 - 2 gives 93.
	 */
	private String getCabecalhoSQLSaidas() {
		/*
		 * A chave da NF-e vem da própria NFSAIDAS ou, se ausente, do recibo
		 * confirmado ou cancelado em VENDASNFE/VENDASNFERECIBO.
		 */
		return new StringBuilder()			
			.append( " select (case when NF.CHAVE_NFE is not null then NF.CHAVE_NFE else (select  first 1  NFEREC.CHAVE_NFE ")
			.append(" FROM VENDASNFE NFE ")
			.append(" left outer join ")
			.append(" VENDASNFERECIBO  NFEREC ")
			.append(" on NFE.id = NFEREC.ID_VENDASNFE ")
			.append(" where  ")
			.append(" NFE.NEMPRESA = NF.NEMPRESA ")
			.append("and NFE.REFERENCIA = NF.REFERENCIA  ")
			.append("and NFE.DATA = NF.DATA ")
			.append("and NFE.NSEQVENDAS = NF.NSEQVENDAS  ")
			.append("and ((NFEREC.CONFIRMADO = 'T') or (NFEREC.CANCELADO = 'T') ) ) end ) CHAVE_NFE  , V.NEMPRESA, V.REFERENCIA, ")			
			
			.append(JDBCFunc.createSQLDateToString("V.DATA", "DATA"))
			.append(", V.NSEQVENDAS NSEQVENDAS_COMPRAS, V.TIPORECEBIMENTO as TIPO_PAG_REC, \r\n")
			.append("        FC.CNPJ, FC.IE, FC.RSOCIAL, FC.NUMERO NRO, FC.CEP, FC.COMPLEMENTO COMPLE, \r\n")
			.append(JDBCFunc.createSQLDateToString("coalesce(NF.DTIMPRESSAO, V.DATA)", "DTEMISSAO_ENTRADA"))
			.append(", C.UF, \r\n")

			.append("        E.CODESPECIE, NF.SERIE, NF.NF, NF.NROPDV, NF.CODFISCAL, NF.CODFISCALSERV, \r\n") 
			.append("        '0' TIPOEMITENTE, NF.VRCONTABIL, NF.VRBASEICMS, NF.VRICMS, \r\n")
			.append("        NF.VRICMSISENTO, NF.VRICMSNTRIB, NF.VRICMSOUTRAS, NF.SITUACAONOTA,")			
			.append("(NF.VRTOTALSERVICOS - NF.VRDESCONTOSSERVICOS + NF.VRMATEMPSERVICOS - NF.VRSECURIDADE) as VRTOTALSERVICOS, \r\n")
			
			// Gera as observação dos documentos
			.append("        (select OBS from VND_GERAR_OBS_NF ")
			.append("(V.NEMPRESA, V.DATA, V.REFERENCIA, V.NSEQVENDAS)) OBS_NF, \r\n")
			
			.append("        NF.VRBASEIPI, NF.VRIPI, NF.VRIPIISENTO, NF.VRIPIOUTRAS, \r\n")
			.append("        NF.VRBASESTICMS, NF.VRSTICMS, NF.VRFRETE, NF.VROUTRASDESPAC, NF.VRSEGURO, V.TIPODESCNFPROD, \r\n")
			
			.append("        NF.CODANTECIPACAOST, MR.NROSERIE NROSERIEMAQREG, NF.SUBSERIE, NF.F_TIPOFRETE TIPOFRETE,")
			.append("NF.VRREDICMS, V.COO_VINCULADO_NF, 'S' TIPO_DOCUMENTO_NF, \r\n")
			.append(JDBCFunc.createSQLDateToString("NF.DTSAIDA", "DTSAIDA_ENTRADAEMISSAO")).append(" \r\n")
			.append("   from VENDAS V \r\n")
			.toString();
	}
	
	/**
	 * Only NFSAIDAS is an inner join, so a sale without an invoice row is dropped. Customer, city,
	 * species and register are outer joins, which leave their columns null when there is no match.
	 */
	private String getJoinsSQLSaidas() {
		return 
			"  inner join NFSAIDAS NF \r\n" +
			"     on NF.NEMPRESA = V.NEMPRESA \r\n" +
			"    and NF.REFERENCIA = V.REFERENCIA \r\n" +
			"    and NF.DATA = V.DATA \r\n" +
			"    and NF.NSEQVENDAS = V.NSEQVENDAS \r\n" +
			"   left outer join FORCLI FC \r\n" +
			"     on FC.NEMPRESA = V.NEMPRESA \r\n" +
			"    and FC.NFORCLI = V.NFORCLI \r\n" +
			"   left outer join CIDADES C \r\n" +
			"     on C.CODCIDADE = FC.CODCIDADE \r\n" +
			"   left outer join ESPECIES E \r\n" +
			"     on E.NSEQESPECIES = NF.NSEQESPECIES \r\n" +
			"   left outer join MAQREG MR \r\n" +
			"     on MR.NEMPRESA = NF.NEMPRESA \r\n" +
			"    and MR.NROMAQ = NF.NROMAQ \r\n";
	}

	/**
	 * Quando há UF de substituição tributária selecionada, filtra as notas sem PDV
	 * pela UF do comprador; as notas de PDV são sempre mantidas.
	 * */
	public String getWhereUfSubstitutoTrib() {
		// The text begins with AND because it is appended after the where block. With a selected
		// UF such as 'SP', a non-PDV invoice is excluded when the buyer is in another state, and
		// also when the buyer has no matching city, since C.UF is then null and the comparison
		// fails; PDV invoices pass either way.
		if (!UtilFunc.isClear(SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada())) {			
			return
				" AND ( ((NF.NROPDV is null) and C.UF = '" +
				escapeLiteral(SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada()) + "'" + ") \r\n" + 
				" OR  (NF.NROPDV is not null)) " + "\r\n";			
		} else {
			// An empty string leaves the concatenation in getSQLSaidas unchanged when no UF is
			// selected.
			return "";
		}
	}
	
	/**
	 * This form opens the clause with " where "; the two-argument form lets a caller pass another
	 * keyword, such as " and ", to extend a where clause that already exists.
	 */
	public String getWhereSQLSaidas(boolean filtrarData) throws NoveltyException {
		return getWhereSQLSaidas(filtrarData, " where ");
	}
	
	public String getWhereSQLSaidas(boolean filtrarData, String whereOrAnd) throws NoveltyException {
		/* O filtro de período é montado nesta condição:
		   ((DTIMPRESSAO is not null AND DTIMPRESSAO >= DTINICIAL AND DTIMPRESSAO <= 'DTFINAL') OR
		   (DTIMPRESSAO is null AND REFERENCIA >= REFINICIAL AND REFERENCIA <= 'REFFINAL')) */
		String refInicial = DateTimeUtilString.parseRef(SintegraParametro.getSintegraCtrl().getDtInicial());
		String refFinal = DateTimeUtilString.parseRef(SintegraParametro.getSintegraCtrl().getDtFinal());
		String dtInicial = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtInicial());
		String dtFinal = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtFinal());
		
		String sql =  new StringBuilder()
						.append(whereOrAnd).append(" (")			
						.append("        V.NEMPRESA = '").append(escapeLiteral(SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa())).append("' \r\n")
						
						// Ignora vendas marcadas como orçamento
						.append("    and V.F_ORCAMENTO <> 'T' \r\n")
						
						.append("    and V.NUMERO_PREVENDA is null \r\n")
						
						// Notas não impressas ('N.IMP.') são ignoradas, exceto as de PDV
						.append("    and ((NF.NF <> 'N.IMP.' \r\n")
						.append("         and NF.NF is not null) or (NF.NROPDV is not null)) \r\n")
						.toString();
		// Se as notas foram impressas levo em consideracao o DTIMPRESSAO
		// senão eu olho no REFERENCIA. 
		if (filtrarData) {
			// A printed invoice is judged by DTIMPRESSAO alone. An unprinted one must fall inside
			// both the reference range and the sale-date range, and every bound is inclusive. For
			// example, a sale dated inside the period but printed after dtFinal is left out.
			sql += " and ((NF.DTIMPRESSAO is not null and NF.DTIMPRESSAO >= "+dtInicial+" and NF.DTIMPRESSAO <= "+dtFinal+") \r\n" +
				    "   or (NF.DTIMPRESSAO is null \r\n" +
					"       and V.REFERENCIA >= '"+refInicial+"' \r\n" +
					"       and V.REFERENCIA <= '"+refFinal+"' \r\n" +
					"       and V.DATA >= "+dtInicial+" \r\n" +
					"       and V.DATA <= "+dtFinal+" \r\n)" +
					" )";
		}
		
		// Ignora vendas que possuem registro de NF-e com AMBIENTE = 2
		sql += "   and (select count(*) from VENDASNFE VNF  \r\n" + 
			   "         where VNF.NEMPRESA = V.NEMPRESA  \r\n" +
			   "           and VNF.REFERENCIA = V.REFERENCIA  \r\n" + 
			   "           and VNF.DATA = V.DATA  \r\n" +
			   "            and VNF.NSEQVENDAS = V.NSEQVENDAS  \r\n" + 
			   "            and VNF.AMBIENTE = 2) <= 0  \r\n";
		
		// Closes the parenthesis opened right after whereOrAnd, so all conditions stay grouped
		// when this text is joined into a larger clause with " and ".
		sql += ") ";
		return sql;
	}
	
	private String getOrderBySQLSaidas() {
		return "  order by V.DATA, V.REFERENCIA, V.DATA, V.NSEQVENDAS \r\n";
	}
	
	private String getSQLSaidas() throws NoveltyException {
		// The order of the pieces matters: the UF filter starts with AND and must follow the where
		// block, and the order by must come last.
		return getCabecalhoSQLSaidas() + getJoinsSQLSaidas() + getWhereSQLSaidas(true) + getWhereUfSubstitutoTrib() + getOrderBySQLSaidas();
	}
	
	public List<EntradaSaida> findSaidas() throws Exception {		
		return ajustarEntradasSaidas(adjustObjectList(getSQLSaidas()));
	}
	
	/**
	 * A null export returns an empty list without querying. Otherwise the inner join on
	 * EXPORTACOES_SAIDAS keeps only sales recorded under this export's ID, so the period filter is
	 * switched off (false) and no UF filter is added. The company, budget, pre-sale, printed-note
	 * and AMBIENTE conditions still apply, and the join has to come before the where text.
	 */
	public List<EntradaSaida> findSaidasByExportacao(Exportacao exportacao) throws Exception {		
		if (exportacao == null) {
			return new ArrayList<EntradaSaida>();
		} else {
			String sql = getCabecalhoSQLSaidas() + getJoinsSQLSaidas();
			
			sql += " inner join EXPORTACOES_SAIDAS ES " +
					"\r\n    on ES.NEMPRESA = V.NEMPRESA " +
					"\r\n   and ES.REFERENCIA = V.REFERENCIA " +
					"\r\n   and ES.DATA = V.DATA " +
					"\r\n   and ES.NSEQVENDAS = V.NSEQVENDAS " +
					"\r\n   and ES.ID_EXPORTACOES = " + exportacao.getId() + "\r\n";
			
			sql += getWhereSQLSaidas(false) + getOrderBySQLSaidas();
			
			return ajustarEntradasSaidas(adjustObjectList(sql));
		}
	}
	
	/**
	 * Lists each distinct day and register (NROMAQ, with its serial from MAQREG) that has PDV
	 * invoices in the period but no REDUCAOZ row for the same company, register and day. The day
	 * is DTIMPRESSAO when present and otherwise DATA, both in the selected column and in the
	 * REDUCAOZ lookup. A count(*) of zero or less serves as the not-exists test.
	 */
	public List<MaquinaRegistradoraCon> findLancamentosSemReducaoZ() throws Exception {
		/* O filtro de período é montado nesta condição:
		   ((DTIMPRESSAO is not null AND DTIMPRESSAO >= DTINICIAL AND DTIMPRESSAO <= 'DTFINAL') OR
		   (DTIMPRESSAO is null AND REFERENCIA >= REFINICIAL AND REFERENCIA <= 'REFFINAL')) */
		String dtInicial = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtInicial());
		String dtFinal = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtFinal());
		String refInicial = DateTimeUtilString.parseRef(SintegraParametro.getSintegraCtrl().getDtInicial());
		String refFinal = DateTimeUtilString.parseRef(SintegraParametro.getSintegraCtrl().getDtFinal());
		
		String sql = 
			new StringBuilder().append(" select distinct ").append(JDBCFunc.createSQLDateToString("coalesce(NFS.DTIMPRESSAO, NFS.DATA)", "DATA"))
			.append(", NFS.NROMAQ, \r\n")
			.append("        MR.NROSERIE \r\n")
			.append("   from NFSAIDAS NFS \r\n")
			.append("   left outer join MAQREG MR \r\n")
			.append("     on MR.NEMPRESA = NFS.NEMPRESA \r\n")
			.append("    and MR.NROMAQ = NFS.NROMAQ \r\n ")
			.append("   where (select count(*) from REDUCAOZ RZ \r\n")
			.append("           where RZ.NEMPRESA = NFS.NEMPRESA \r\n")
			.append("             and ((RZ.DTMOVIMENTO = NFS.DATA and NFS.DTIMPRESSAO is null)  \r\n")
			.append("                  or (RZ.DTMOVIMENTO = NFS.DTIMPRESSAO and NFS.DTIMPRESSAO is not null)) \r\n")
			.append("             and RZ.NROMAQ = NFS.NROMAQ) <= 0 \r\n")
			.append("     and NFS.NEMPRESA = '").append(escapeLiteral(SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa())).append("' \r\n")
			.append("     and ((NFS.DTIMPRESSAO is not null and NFS.DTIMPRESSAO >= ").append(dtInicial).append(" and NFS.DTIMPRESSAO <= ").append(dtFinal).append(") \r\n")
			.append("      or (NFS.DTIMPRESSAO is null \r\n")
			.append("          and NFS.REFERENCIA >= '").append(refInicial).append("' \r\n")
			.append("          and NFS.REFERENCIA <= '").append(refFinal).append("' \r\n")
			.append("          and NFS.DATA >= ").append(dtInicial).append(" \r\n")
			.append("          and NFS.DATA <= ").append(dtFinal).append(" \r\n)")
			.append("         )")
			.append("     and NFS.NROPDV is not null \r\n")
			.append("   order by NFS.DATA, NFS.NROMAQ \r\n")
			.toString();
		
		// Passes MaquinaRegistradoraConMap so the rows are built as MaquinaRegistradoraCon objects
		// rather than through the main sales mapping.
		return adjustObjectList(sql, new MaquinaRegistradoraConMap());
	}
	
	/**
	 * Works the other way round from findLancamentosSemReducaoZ: it lists REDUCAOZ days and
	 * registers in the period with positive net sales and no PDV invoice on that register whose
	 * day (DTIMPRESSAO, or else DATA) equals DTMOVIMENTO. Only DTMOVIMENTO is checked against the
	 * range, so no reference strings are computed here.
	 */
	public List<MaquinaRegistradoraCon> findReducaoZSemLancamentos() throws Exception {
		String dtInicial = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtInicial());
		String dtFinal = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtFinal());
		
		String sql = 
			new StringBuilder().append(" select distinct ").append(JDBCFunc.createSQLDateToString("RZ.DTMOVIMENTO", "DATA"))
			.append(", RZ.NROMAQ, \r\n")
			.append("        MR.NROSERIE \r\n")
			.append("   from REDUCAOZ RZ \r\n")
			.append("   left outer join MAQREG MR \r\n")
			.append("     on MR.NEMPRESA = RZ.NEMPRESA \r\n")
			.append("    and MR.NROMAQ = RZ.NROMAQ \r\n ")
			.append("   where (select count(*) from NFSAIDAS NFS \r\n")
			.append("           where NFS.NEMPRESA = RZ.NEMPRESA \r\n")
			.append("             and ((NFS.DTIMPRESSAO is not null and NFS.DTIMPRESSAO = RZ.DTMOVIMENTO) \r\n")
			.append("                 or (NFS.DTIMPRESSAO is null and NFS.DATA = RZ.DTMOVIMENTO)) \r\n")
			.append("             and NFS.NROPDV is not null \r\n")
			.append("             and NFS.NROMAQ = RZ.NROMAQ) <= 0 \r\n")
			.append("     and RZ.NEMPRESA = '").append(escapeLiteral(SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa())).append("' \r\n")
			
			.append("     and RZ.DTMOVIMENTO >= ").append(dtInicial).append(" \r\n")
			.append("     and RZ.DTMOVIMENTO <= ").append(dtFinal).append(" \r\n")
			
			// Reduções Z com venda líquida zerada são ignoradas
			.append("     and RZ.VRVENDALIQUIDA > 0 \r\n")
				
			.append("   order by RZ.DTMOVIMENTO, RZ.NROMAQ \r\n")
			.toString();
		
		return adjustObjectList(sql, new MaquinaRegistradoraConMap());
	}
	
	/**
	 * Doubles single quotes for values placed inside '...' literals, so A'B becomes A''B; null is
	 * returned as null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Builds a new DAO on every call.
	 */
	public static SaidaDAO getInstance() {
		return new SaidaDAO();
	}
}
