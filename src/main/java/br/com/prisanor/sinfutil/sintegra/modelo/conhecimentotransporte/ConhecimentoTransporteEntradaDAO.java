/*
 * Reads the freight documents recorded as purchases (COMPRASCTRANSP) for the company and entry
 * date range held by SintegraParametro's controller. The query adds the carrier, the carrier's
 * city, the species code, and the supplier or customer with its city, and marks every row
 * TRANSP_SAIDA 'F'. findConhecimento builds the SQL and hands it to adjustObjectList, which fills
 * beans through the inherited map. The parameters are read again on every call, and getInstance
 * returns a fresh object, so no state carries over between searches.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.conhecimentotransporte;

import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;
import br.com.prisanor.sinfutillib.function.UtilFunc;

import java.util.List;

import novelty.exception.NoveltyException;
import novelty.function.JDBCFunc;

public class ConhecimentoTransporteEntradaDAO extends ConhecimentoTransporteDAO {
	
	/**
	 * Both range ends are turned into SQL literals by JDBCFunc and used inclusively on DTENTRADA.
	 * Rows come out ordered by entry date, then sequence.
	 */
	private String getSQLConhecimento() throws NoveltyException {
		
		String dtInicial = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtInicial());
		String dtFinal = JDBCFunc.parseDateStringToSqlStr(SintegraParametro.getSintegraCtrl().getDtFinal());
		StringBuilder sql = new StringBuilder();
		sql.append(" select T.NEMPRESA, T.REFEMISSAO, ").append(JDBCFunc.createSQLDateToString("T.DTEMISSAO", "DTEMISSAO")).append(", TR.F_CNPJ CNPJ_TRANSP, TR.F_IE IE_TRANSP, \r\n");
		sql.append("        C.UF UF_TRANSP, ESP.CODESPECIE, T.SERIE, T.SUBSERIE, T.NRODOC, T.CODFISCAL, \r\n");
		sql.append("        T.VRTOTAL, T.VRBASEICMS, T.VRICMS, T.VRISENTONTRIBICMS, T.VROUTRASICMS, \r\n");
		sql.append("        T.TIPOFRETE, T.SITUACAODOC, FC.CNPJ CNPJ_FORCLI, FC.IE IE_FORCLI, \r\n");
		sql.append("        T.PISCST, T.COFINSCST, T.CHAVE_CTE, T.TIPOCTE, \r\n");
		sql.append("        T.PISVR, T.PISALIQUOTA, T.PISSTVR, T.COFINSBASEVR, \r\n");
		sql.append("        T.COFINSVR, T.COFINSALIQUOTA, T.COFINSSTVR, T.PISBASEVR, \r\n");
		sql.append("        CF.UF UF_FORCLI, ").append(JDBCFunc.createSQLDateToString("T.DTENTRADA", "DTENTRADA")).append(", \r\n");
		// The alias makes the purchase sequence match the label the shared map expects, and 'F'
		// fills transpSaida.
		sql.append("        T.NSEQCOMPRASCTRANSP NSEQVENDAS_COMPRASCTRANSP, 'F' TRANSP_SAIDA \r\n");
		sql.append("   from COMPRASCTRANSP T \r\n");
		sql.append("   left outer join TRANSPORTADORAS TR \r\n");
		sql.append("     on TR.NSEQTRANSPORTADORAS = T.NSEQTRANSPORTADORAS \r\n");
		sql.append("   left outer join CIDADES C \r\n");
		sql.append("     on C.CODCIDADE = TR.F_CODCIDADE \r\n");
		sql.append("    left outer join ESPECIES ESP \r\n");
		sql.append("      on ESP.NSEQESPECIES = T.NSEQESPECIES \r\n");
		// The supplier or customer is matched on both company and code, and the outer join keeps
		// documents that have no match.
		sql.append("    left outer join FORCLI FC \r\n");
		sql.append("      on FC.NEMPRESA = T.NEMPRESA \r\n");
		sql.append("     and FC.NFORCLI = T.NFORCLI \r\n");
		sql.append("    left outer join CIDADES CF \r\n");
		sql.append("      on CF.CODCIDADE = FC.CODCIDADE \r\n");
		// Quotes in the company code are doubled before embedding, so O'X becomes O''X.
		sql.append("   where T.NEMPRESA = '").append(escapeLiteral(SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa())).append("' \r\n");
		sql.append("     and T.DTENTRADA >= ").append(dtInicial).append(" \r\n");
		sql.append("     and T.DTENTRADA <= ").append(dtFinal).append(" \r\n");
		sql.append(this.getWhereUfSubstitutoTrib());
		sql.append("   order by T.DTENTRADA, T.NSEQCOMPRASCTRANSP \r\n");
		return sql.toString();

	}
	
	/**
	 * Returns an empty string when no UF is selected. Otherwise it filters on the supplier or
	 * customer city's UF (CF), not the carrier's. For example, "SP" gives " and CF.UF = 'SP'". The
	 * leading space keeps it apart from the preceding line.
	 */
	public String getWhereUfSubstitutoTrib(){
		if (!UtilFunc.isClear(SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada())) { 
			return " and CF.UF = '" + escapeLiteral(SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada()) + "'";
		}
		return "";
	}
	
	/**
	 * Doubles each single quote for a SQL string literal. Null passes through as null, which
	 * StringBuilder appends as "null".
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	public List<ConhecimentoTransporte> findConhecimento() throws Exception{
		return adjustObjectList(getSQLConhecimento());
	}
	
	/**
	 * Returns a new instance on each call, with no caching.
	 */
	public static ConhecimentoTransporteEntradaDAO getInstance() {
		return new ConhecimentoTransporteEntradaDAO();
	}
	
}
