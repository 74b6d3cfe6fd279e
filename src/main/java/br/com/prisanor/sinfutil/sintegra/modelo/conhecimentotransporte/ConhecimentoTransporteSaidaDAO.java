/*
 * Reads outbound freight documents from VENDASCTRANSP for the company and period held in the
 * static SintegraParametro control, and finds the sales invoices linked to one such document.
 * findConhecimento builds its query through getSQLConhecimento, which reads the company, the dates
 * and the optional state filter from that control, and hands the SQL to the inherited
 * adjustObjectList. findSaidasVinculadas takes a document that is already loaded and queries
 * NFSAIDAS by the document's key values, mapping rows to EntradaSaida through
 * getMapSaidaVinculada. The control must be filled in before either query is built, because every
 * filter value is read from it when the SQL is assembled.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.conhecimentotransporte;

import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaida;
import br.com.prisanor.sinfutillib.function.UtilFunc;

import java.util.ArrayList;
import java.util.List;

import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.dao.DataMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.exception.NoveltyException;
import novelty.function.JDBCFunc;

public class ConhecimentoTransporteSaidaDAO extends ConhecimentoTransporteDAO {
	
	/**
	 * Both date bounds are inclusive, and JDBCFunc turns the control's date strings into SQL
	 * literals. Rows are ordered by emission date and then by sequence. The constant 'T' in
	 * TRANSP_SAIDA and the NSEQVENDAS_COMPRASCTRANSP alias are the names the row mapping sees, not
	 * the table's own column names.
	 */
	private String getSQLConhecimento() throws NoveltyException {
		String dtInicial = JDBCFunc.parseDateStringToSqlStr(
				SintegraParametro.getSintegraCtrl().getDtInicial());
		String dtFinal = JDBCFunc.parseDateStringToSqlStr(
				SintegraParametro.getSintegraCtrl().getDtFinal());
		
		// Every join is a left outer join, so a document with no carrier, city, species or
		// customer is still returned, with those columns set to null.
		String sql = new StringBuilder()
			.append(" select T.NEMPRESA, T.REFEMISSAO, ")
			.append(JDBCFunc.createSQLDateToString("T.DTEMISSAO", "DTEMISSAO"))
			.append(", TR.F_CNPJ CNPJ_TRANSP, TR.F_IE IE_TRANSP, \r\n")
			.append("        C.UF UF_TRANSP, ESP.CODESPECIE, T.SERIE, T.SUBSERIE, T.NRODOC, T.CODFISCAL, \r\n")
			.append("        T.VRTOTAL, T.VRBASEICMS, T.VRICMS, T.VRISENTONTRIBICMS, T.VROUTRASICMS, \r\n")
			.append("        T.TIPOFRETE, T.SITUACAODOC, FC.CNPJ CNPJ_FORCLI, FC.IE IE_FORCLI, \r\n")
			.append("        CF.UF UF_FORCLI, ").append(JDBCFunc.createSQLDateToString("T.DTENTRADA", "DTENTRADA")).append(", \r\n")
			.append("        T.PISCST, T.COFINSCST, T.CHAVE_CTE, T.TIPOCTE, \r\n")
			.append("        T.PISVR, T.PISALIQUOTA, T.PISSTVR, T.COFINSBASEVR, \r\n")
			.append("        T.COFINSVR, T.COFINSALIQUOTA, T.COFINSSTVR, T.PISBASEVR, \r\n")
			.append("        T.NSEQVENDASCTRANSP NSEQVENDAS_COMPRASCTRANSP, 'T' TRANSP_SAIDA \r\n")
			.append("   from VENDASCTRANSP T \r\n")
			.append("   left outer join TRANSPORTADORAS TR \r\n")
			.append("     on TR.NSEQTRANSPORTADORAS = T.NSEQTRANSPORTADORAS \r\n")
			.append("   left outer join CIDADES C \r\n")
			.append("     on C.CODCIDADE = TR.F_CODCIDADE \r\n")
			.append("    left outer join ESPECIES ESP \r\n")
			.append("      on ESP.NSEQESPECIES = T.NSEQESPECIES \r\n")
			.append("    left outer join FORCLI FC \r\n")
			.append("      on FC.NEMPRESA = T.NEMPRESA \r\n")
			.append("     and FC.NFORCLI = T.NFORCLI \r\n")
			.append("    left outer join CIDADES CF \r\n")
			.append("      on CF.CODCIDADE = FC.CODCIDADE \r\n")
			.append("   where T.NEMPRESA = '")
			.append(String.valueOf(SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa()).replace("'", "''")).append("' \r\n")
			.append("     and T.DTEMISSAO >= ").append(dtInicial).append(" \r\n")
			.append("     and T.DTEMISSAO <= ").append(dtFinal).append(" \r\n")
			.append(this.getWhereUfSubstitutoTrib())
			.append("   order by T.DTEMISSAO, T.NSEQVENDASCTRANSP \r\n")
			.toString();
		
		return sql;
	}
	
	/**
	 * Returns the fragment " and CF.UF = '…'" only when UtilFunc.isClear does not report the
	 * selected state as clear; otherwise it returns an empty string. For example, a selected state
	 * of SP gives " and CF.UF = 'SP'". The fragment refers to the alias CF, so it only works in
	 * queries that join CIDADES under that name.
	 */
	public String getWhereUfSubstitutoTrib(){
		if (!UtilFunc.isClear(SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada())){
			return new StringBuilder().append(" and CF.UF = '")
					.append(String.valueOf(SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada()).replace("'", "''")).append("'")
					.append(" \r\n").toString();
		} else
			return "";
	}
	
	/**
	 * Each column name here must match an alias in the SELECT of findSaidasVinculadas, such as
	 * DATA_EMISSAO or NF. The emission date is read as text, because the query has already
	 * formatted it. Only vrTotal is read as BigDecimal.
	 */
	private DataMap getMapSaidaVinculada() {
		final DataMap r = new DataMap();
		
		r.setPojoClass(EntradaSaida.class);
		r.addField(new DataFieldMap("ufForCli", "UF", DataTypeEnum.dcString));
		r.addField(new DataFieldMap("cnpjForCli", "CNPJ", DataTypeEnum.dcString));
		r.addField(new DataFieldMap("ieForCli", "IE", DataTypeEnum.dcString));
		r.addField(new DataFieldMap("data", "DATA_EMISSAO", DataTypeEnum.dcString));
		r.addField(new DataFieldMap("modelo", "CODESPECIE", DataTypeEnum.dcString));
		r.addField(new DataFieldMap("serie", "SERIE", DataTypeEnum.dcString));
		r.addField(new DataFieldMap("numero", "NF", DataTypeEnum.dcString));
		r.addField(new DataFieldMap("numeroCupom", "NROPDV", DataTypeEnum.dcString));
		r.addField(new DataFieldMap("vrTotal", "VRCONTABIL", DataTypeEnum.dcBigDecimal));
		
		return r;
	}
	
	/**
	 * Returns an empty list for a null document. Otherwise it matches invoices whose
	 * VENDASCTRANSPREF, VENDASCTRANSPDT and VENDASCTRANSPNSEQ equal the document's emission
	 * reference, its emission or use date, and its sequence. The sequence is appended unquoted, as
	 * a number.
	 */
	public List<EntradaSaida> findSaidasVinculadas(ConhecimentoTransporte conhecimento) throws Exception{
		if (conhecimento == null)
			return new ArrayList<EntradaSaida>();
		
		final String sql = new StringBuilder()
			.append(" select cidade.UF, fc.CNPJ, fc.IE, ")
			.append(JDBCFunc.createSQLDateToString("coalesce(nf.DTIMPRESSAO, nf.DATA)", "DATA_EMISSAO")).append(", ")
			.append("e.CODESPECIE, nf.SERIE, nf.NF, nf.NROPDV, nf.VRCONTABIL ")
			.append(" from VENDAS v ")
			.append(" inner join NFSAIDAS nf ")
			.append("   on nf.nempresa = v.nempresa ")
			.append("   and nf.referencia = v.referencia ")
			.append("   and nf.data = v.data ")
			.append("   and nf.nseqvendas = v.nseqvendas ")
			.append(" left outer join FORCLI fc")
			.append("   on fc.nempresa = v.nempresa ")
			.append("   and fc.nforcli = v.nforcli ")
			.append(" left outer join CIDADES cidade")
			.append("   on fc.codcidade = cidade.codcidade ")
			.append(" inner join ESPECIES e ")
			.append("  on e.nseqespecies = nf.nseqespecies ")
			.append("  where nf.NEMPRESA = '").append(String.valueOf(conhecimento.getNempresa()).replace("'", "''")).append("'")
			.append("    and nf.VENDASCTRANSPREF = '").append(String.valueOf(conhecimento.getReferenciaEmissao()).replace("'", "''")).append("'")
			.append("    and nf.VENDASCTRANSPDT = ").append(JDBCFunc.parseDateStringToSqlStr(conhecimento.getDataEmissaoUtilizacao()))
			.append("    and nf.VENDASCTRANSPNSEQ = ").append(conhecimento.getNseqVendasComprasTransp())
			.toString();
		
		return this.adjustObjectList(sql, this.getMapSaidaVinculada());
	}
	
	/**
	 * Uses the parent's main mapping, since no DataMap is passed.
	 */
	@Override
	public List<ConhecimentoTransporte> findConhecimento() throws Exception {
		return adjustObjectList(this.getSQLConhecimento());
	}
	
	/**
	 * Each call creates a new DAO. Its state comes only from the static control.
	 */
	public static ConhecimentoTransporteSaidaDAO getInstance() {
		return new ConhecimentoTransporteSaidaDAO();
	}
	
}
