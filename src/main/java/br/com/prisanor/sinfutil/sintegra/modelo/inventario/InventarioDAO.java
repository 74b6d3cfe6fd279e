/*
 * Loads the product lines of one inventory of the company selected in SintegraParametro, each as
 * an Inventario carrying the company's CNPJ, IE and UF. The anonymous map pairs each Inventario
 * property with a column or alias of the query in findInventarios, which passes that query to the
 * inherited adjustObjectList to get the list ordered by product code.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.inventario;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;

import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;
import novelty.function.JDBCFunc;

public class InventarioDAO extends BasicDAOJDBC {

	@Override
	protected BasicPojoMap getInstanceMainPojoMap() {

		BasicPojoMap r = new BasicPojoMap() {
			@Override
			protected Class getPojoClass() {
				return Inventario.class;
			}// getPojoClass -

			// No ID property is mapped, which matches the select list, since it returns no ID
			// column.
			public boolean isAddFieldID() {
				// se configura que não recebe o ID
				return false;
			}// isAddFieldID -

			protected void configureMap() {
				super.configureMap();

				this.addField(new DataFieldMap("nempresa", "NEMPRESA", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("data", "DTREFERENCIA", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("codigoProduto", "CODPRODUTO", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("quantidade", "QTDESTOQUE", DataTypeEnum.dcBigDecimal));
				this.addField(new DataFieldMap("valorUnitario", "VRUNITARIO", DataTypeEnum.dcBigDecimal));
				this.addField(new DataFieldMap("cnpjEmpresa", "CNPJ_EMPRESA", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("ieEmpresa", "IE_EMPRESA", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("ufEmpresa", "UF_EMPRESA", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("codPosseMercadoria", "CODPOSSEMERCADORIA", DataTypeEnum.dcInteger));
				this.addField(new DataFieldMap("cnpjPossuidor", "CNPJPOSSEMERCADORIA", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("iePossuidor", "IEPOSSEMERCADORIA", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("ufPossuidor", "UFPOSSEMERCADORIA", DataTypeEnum.dcString));

			}// configureMap -

		};// anonimo --

		return r;
	}// getInstanceMainPojoMap -

	/**
	 * The id is concatenated into the query text and must name an inventory of the selected
	 * company; otherwise the where clause matches no rows.
	 */
	public List<Inventario> findInventarios(Long id) throws Exception {

		// Inner joins drop products whose inventory or company row is missing, while the left join
		// on CIDADES keeps the company even without a city, leaving UF_EMPRESA null. Company
		// columns are aliased to the names the map expects, the date comes back as a string, and
		// sorting by product code sets the order that InventarioFunc scans.
		String sql = new StringBuilder()
							.append(" select I.NEMPRESA, " 
									+ JDBCFunc.createSQLDateToString("I.DTREFERENCIA", "DTREFERENCIA") + ", "
									+ "IP.CODPRODUTO, IP.QTDESTOQUE, IP.VRUNITARIO, \r\n")
							.append("        E.F_CNPJ CNPJ_EMPRESA, E.F_IE IE_EMPRESA, CE.UF UF_EMPRESA, \r\n")
							.append("        IP.CODPOSSEMERCADORIA, IP.IEPOSSEMERCADORIA, IP.CNPJPOSSEMERCADORIA, IP.UFPOSSEMERCADORIA \r\n")
							.append("   from INVENTARIOPRODUTOS IP \r\n")
							.append("  inner join INVENTARIO I \r\n")
							.append("     on I.ID = IP.ID_INVENTARIO \r\n")
							.append("  inner join EMPRESAS E \r\n")
							.append("     on E.NEMPRESA = I.NEMPRESA \r\n")
							.append("   left outer join CIDADES CE \r\n")
							.append("     on CE.CODCIDADE = E.F_CODCIDADE \r\n")
							.append("  where I.NEMPRESA = '" + SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa() + "' \r\n")
							.append("    and I.ID = " + id)
							.append("    and IP.ID_INVENTARIO = " + id)
							.append("  order by IP.CODPRODUTO ")
							.toString();
		
		return adjustObjectList(sql);
	}// findInventarios -
	
	@Override
	protected String getMainTableName() {
		return null;
	}// getMainTableName -
	@Override
	public List findCon(Object crit) throws SQLException, InstantiationException, IllegalAccessException {
		return null;
	}// findCon -

	@Override
	public SearchMap getSearchMap() {
		return null;
	}// getSearchMap -

	/**
	 * Returns a new DAO on each call; no state is shared between instances here.
	 */
	public static InventarioDAO getInstance() {
		return new InventarioDAO();
	}// getInstance -

}// Classe InventarioDAO -
