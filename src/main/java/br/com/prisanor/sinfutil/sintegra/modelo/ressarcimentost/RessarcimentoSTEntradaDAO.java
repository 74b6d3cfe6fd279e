/*
 * Loads the purchase entries of one refund record as RessarcimentoSTEntrada objects.
 * findRessarcimentosSTEntrada joins the refund's purchase rows with invoices, purchases, species
 * and suppliers. The anonymous map in getInstanceMainPojoMap tells adjustObjectList which property
 * each returned column fills. RessarcimentoST.getEntradas is the caller shown, and it passes
 * itself.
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

public class RessarcimentoSTEntradaDAO extends BasicDAOJDBC {

	@Override
	protected BasicPojoMap getInstanceMainPojoMap() {
		BasicPojoMap r = new BasicPojoMap() {

			@Override
			protected Class getPojoClass() {
				return RessarcimentoSTEntrada.class;
			}

			@Override
			protected void configureMap() {
				super.configureMap();

				addField(new DataFieldMap("idRessarcimentoICMSST", "ID_RESSARCIMENTOICMSST", DataTypeEnum.dcLong));
				addField(new DataFieldMap("nempresa", "NEMPRESA", DataTypeEnum.dcString));
				addField(new DataFieldMap("referencia", "REFERENCIA", DataTypeEnum.dcString));
				addField(new DataFieldMap("data", "DATA", DataTypeEnum.dcString));
				addField(new DataFieldMap("nseqCompras", "NSEQCOMPRAS", DataTypeEnum.dcInteger));

				addField(new DataFieldMap("nf", "NF", DataTypeEnum.dcString));
				addField(new DataFieldMap("codEspecie", "CODESPECIE", DataTypeEnum.dcString));
				addField(new DataFieldMap("serie", "SERIE", DataTypeEnum.dcString));
				// The property named cfop is filled from the invoice column CODFISCAL, not from a
				// column of that name.
				addField(new DataFieldMap("cfop", "CODFISCAL", DataTypeEnum.dcString));
				// CNPJ_FORCLI is the alias the query gives to FC.CNPJ, so the two names must stay
				// in step.
				addField(new DataFieldMap("cnpjForCli", "CNPJ_FORCLI", DataTypeEnum.dcString));
				addField(new DataFieldMap("chaveNFe", "CHAVE_NFE", DataTypeEnum.dcString));

			}
		};
		return r;
	}

	public List<RessarcimentoSTEntrada> findRessarcimentosSTEntrada(RessarcimentoST ressarcimentoST) throws Exception{
		// A null refund yields null rather than an empty list.
		if(ressarcimentoST == null)
			return null;

		// The inner joins drop any purchase row that has no matching invoice, purchase or species
		// row; invoices and purchases are matched on company, reference, date and purchase
		// sequence. The left join keeps rows whose supplier is missing, giving them a null CNPJ.
		// DATA goes through JDBCFunc.createSQLDateToString under the alias DATA so it fits the
		// String-typed data field. Rows are filtered by the refund's id and sorted by invoice
		// number.
		String sql = new StringBuilder()
			.append(" select RE.ID, RE.ID_RESSARCIMENTOICMSST, RE.NEMPRESA, RE.REFERENCIA, ")
			.append(JDBCFunc.createSQLDateToString("RE.DATA", "DATA")).append(", RE.NSEQCOMPRAS, ")
			.append("        NFE.NF, ESP.CODESPECIE, NFE.SERIE, NFE.CODFISCAL, FC.CNPJ CNPJ_FORCLI, NFE.CHAVE_NFE ")
			.append("   from RESSARCIMENTO_ICMSST_COMPRA RE ")
			.append("  inner join NFENTRADAS NFE ")
			.append("     on NFE.NEMPRESA = RE.NEMPRESA ")
			.append("    and NFE.REFERENCIA = RE.REFERENCIA ")
			.append("    and NFE.DATA = RE.DATA ")
			.append("    and NFE.NSEQCOMPRAS = RE.NSEQCOMPRAS ")
			.append("  inner join COMPRAS C ")
			.append("     on C.NEMPRESA = RE.NEMPRESA ")
			.append("    and C.REFERENCIA = RE.REFERENCIA ")
			.append("    and C.DATA = RE.DATA ")
			.append("    and C.NSEQCOMPRAS = RE.NSEQCOMPRAS ")
			.append("  inner join ESPECIES ESP ")
			.append("     on ESP.NSEQESPECIES = NFE.NSEQESPECIES ")
			.append("   left outer join FORCLI FC ")
			.append("     on FC.NEMPRESA = C.NEMPRESA ")
			.append("    and FC.NFORCLI = C.NFORCLI ")
			.append("  where RE.ID_RESSARCIMENTOICMSST = ").append( ressarcimentoST.getId() )
			.append("  order by NFE.NF ")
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

	public static RessarcimentoSTEntradaDAO getInstance() {
		return new RessarcimentoSTEntradaDAO();
	}

}
