/*
 * Loads the product lines of one refund purchase entry as RessarcimentoSTEntradaProduto objects.
 * findRessarcimentosSTEntradaProduto builds its SQL in three steps: the refund columns, then the
 * derived origin and tax codes, then the purchase product columns and joins. adjustObjectList
 * fills each object through the column-to-property map from getInstanceMainPojoMap.
 * RessarcimentoSTEntrada.getProdutos is the caller shown.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.ressarcimentost;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;

import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;
import novelty.function.JDBCFunc;

public class RessarcimentoSTEntradaProdutoDAO extends BasicDAOJDBC {

	@Override
	protected BasicPojoMap getInstanceMainPojoMap() {
		BasicPojoMap r = new BasicPojoMap() {

			@Override
			protected Class getPojoClass() {
				return RessarcimentoSTEntradaProduto.class;
			}

			@Override
			protected void configureMap() {
				super.configureMap();

				// The link property reads ID_RESSARCIMENTOICMSSTCOMPRA, the same column the query
				// filters on.
				addField(new DataFieldMap("idRessarcimentoICMSSTEntrada", "ID_RESSARCIMENTOICMSSTCOMPRA", DataTypeEnum.dcLong));
				addField(new DataFieldMap("nempresa", "NEMPRESA", DataTypeEnum.dcString));
				addField(new DataFieldMap("referencia", "REFERENCIA", DataTypeEnum.dcString));
				addField(new DataFieldMap("data", "DATA", DataTypeEnum.dcString));
				addField(new DataFieldMap("nseqCompras", "NSEQCOMPRAS", DataTypeEnum.dcInteger));
				addField(new DataFieldMap("nseqComprasProdutos", "NSEQCOMPRASPRODUTOS", DataTypeEnum.dcInteger));
				addField(new DataFieldMap("quantidade", "QUANTIDADE", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("vrUnitario", "VRUNITARIO", DataTypeEnum.dcBigDecimal));

				addField(new DataFieldMap("vrDesconto", "VRDESCONTO", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("vrBaseICMS", "VRBASEICMS", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("aliqICMS","ALIQICMS", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("vrICMS", "VRICMS", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("vrBaseICMSST", "VRBASEICMSST",DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("vrICMSST","VRICMSST", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("aliqICMSST","ALIQICMSST", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("vrIPI", "VRIPI", DataTypeEnum.dcBigDecimal));
				addField(new DataFieldMap("codOriMerc","CODORIMERC",DataTypeEnum.dcString));
				addField(new DataFieldMap("codTribICMS", "CODTRIBICMS", DataTypeEnum.dcString));
				// cfop is read from CODFISCALPROD and codProduto from CODPRODUTO, both taken from
				// COMPRASPRODUTOS in the query.
				addField(new DataFieldMap("cfop", "CODFISCALPROD", DataTypeEnum.dcString));
				addField(new DataFieldMap("codProduto", "CODPRODUTO", DataTypeEnum.dcString));
			}
		};
		return r;
	}

	public List<RessarcimentoSTEntradaProduto> findRessarcimentosSTEntradaProduto(RessarcimentoSTEntrada ressarcimentoSTEntrada) throws Exception{
		// A null entry yields null rather than an empty list.
		if(ressarcimentoSTEntrada == null)
			return null;

		// DATA is turned into text by JDBCFunc.createSQLDateToString and aliased DATA to fit the
		// String-typed data field. The string ends with a comma because the next step appends more
		// columns.
		String sql = " select REC.ID, REC.ID_RESSARCIMENTOICMSSTCOMPRA, REC.QUANTIDADE, REC.VRUNITARIO, " +
			"        REC.VRDESCONTO, REC.VRBASEICMS, REC.ALIQICMS, REC.VRICMS, REC.VRBASEICMSST, " +
			"        REC.VRICMSST, REC.VRIPI, REC.ALIQICMSST, REC.NEMPRESA, REC.REFERENCIA, " +
			JDBCFunc.createSQLDateToString("REC.DATA", "DATA")+", REC.NSEQCOMPRAS, REC.NSEQCOMPRASPRODUTOS, ";

		// When CODCSOSN is set, its first character becomes the origin code and up to two
		// characters from position 2 become the tax code, so "102" gives "1" and "02". When
		// CODCSOSN is null, substring yields null and coalesce falls back to the separate
		// codorimerc and CODTRIBICMS columns. The aliases must match the map.
		sql = new StringBuilder()
			.append(sql)
			.append("   coalesce(substring(cp.CODCSOSN from 1 for 1), cp.codorimerc) CODORIMERC  \r\n")
			.append("   ,coalesce(substring(cp.CODCSOSN from 2 for 2), cp.CODTRIBICMS) CODTRIBICMS,  \r\n")
		.toString();
		// The inner join to PRODUTOS returns no column but drops lines whose product row is
		// missing, just as the join to COMPRASPRODUTOS does for a missing purchase product. Rows
		// are filtered by the entry's id and sorted by purchase product sequence.
		sql = new StringBuilder()
			.append(sql)
			.append("        CP.CODFISCALPROD, CP.CODPRODUTO ")
			.append("   from RESSARCIMENTO_ICMSST_COMPRAPROD REC ")
			.append("  inner join COMPRASPRODUTOS CP ")
			.append("     on CP.NEMPRESA = REC.NEMPRESA ")
			.append("    and CP.REFERENCIA = REC.REFERENCIA ")
			.append("    and CP.DATA = REC.DATA ")
			.append("    and CP.NSEQCOMPRAS = REC.NSEQCOMPRAS ")
			.append("    and CP.NSEQCOMPRASPRODUTOS = REC.NSEQCOMPRASPRODUTOS ")
			.append("  inner join PRODUTOS P ")
			.append("     on P.NEMPRESA = CP.NEMPRESA ")
			.append("    and P.CODPRODUTO = CP.CODPRODUTO ")
			.append("  where REC.ID_RESSARCIMENTOICMSSTCOMPRA = ").append(ressarcimentoSTEntrada.getId())
			.append("  order by CP.NSEQCOMPRASPRODUTOS ")
		.toString();

		return adjustObjectList(sql);
	}

	@Override
	protected String getMainTableName() {
		return null;
	}

	@Override
	public List findCon(Object crit) throws SQLException, InstantiationException, IllegalAccessException {
		return null;
	}

	@Override
	public SearchMap getSearchMap() {
		return null;
	}

	public static RessarcimentoSTEntradaProdutoDAO getInstance() {
		return new RessarcimentoSTEntradaProdutoDAO();
	}

}
