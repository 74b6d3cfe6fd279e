/*
 * Maps RESSARCIMENTO_ICMSST rows onto RessarcimentoST objects and lists the refund records for the
 * company and period currently set in SintegraParametro. getInstanceMainPojoMap tells the base
 * class which property each selected column fills, and findRessarcimentosST builds the query and
 * hands it to adjustObjectList.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.ressarcimentost;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;

import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;
import novelty.function.DateTimeUtilString;

public class RessarcimentoSTDAO extends BasicDAOJDBC {

	@Override
	protected BasicPojoMap getInstanceMainPojoMap() {
		BasicPojoMap r = new BasicPojoMap() {

			@Override
			protected Class getPojoClass() {
				return RessarcimentoST.class;
			}

			@Override
			protected void configureMap() {
				super.configureMap();

				// Each mapping pairs a RessarcimentoST property with a column name returned by the
				// SELECT, so the names here and in findRessarcimentosST must stay in step.
				addField(new DataFieldMap("nempresa", "NEMPRESA", DataTypeEnum.dcString));
				addField(new DataFieldMap("referencia", "REFERENCIA", DataTypeEnum.dcString));
				addField(new DataFieldMap("idInventario", "ID_INVENTARIO", DataTypeEnum.dcLong));

			}
		};
		return r;
	}

	/**
	 * The company and the period come from the global Sintegra control, the period turned into
	 * reference strings. REFERENCIA is compared as text, so the range holds only if the reference
	 * format sorts chronologically.
	 */
	public List<RessarcimentoST> findRessarcimentosST() throws Exception{
		String refInicial = DateTimeUtilString.parseRef(SintegraParametro.getSintegraCtrl().getDtInicial());
		String refFinal = DateTimeUtilString.parseRef(SintegraParametro.getSintegraCtrl().getDtFinal());
		String sql = new StringBuilder()
			.append(" select ID, NEMPRESA, REFERENCIA, ID_INVENTARIO ")
			.append("   from RESSARCIMENTO_ICMSST ")
			.append("  where REFERENCIA >= '").append(refInicial).append("'")
			.append("    and REFERENCIA <= '").append(refFinal).append("'")
			.append("    and NEMPRESA = ? ")
			.append("  order by REFERENCIA ")
		.toString();
		// The company number fills the single ? placeholder, while the two references are already
		// written into the SQL text. Rows come back in reference order.
		return adjustObjectList(sql, SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa());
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

	/**
	 * Returns a fresh DAO on every call, so callers share no instance state.
	 */
	public static RessarcimentoSTDAO getInstance() {
		return new RessarcimentoSTDAO();
	}

}
