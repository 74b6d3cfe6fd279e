/*
 * Lists the IESUBSTITUTOTRIB rows of one company as EmpresaIESubTrib objects. The map built in
 * getInstanceMainPojoMap links the NEMPRESA, IE and UF columns to properties, and the inherited
 * adjustObjectList applies it to the rows of findIESubTrib. The other overrides return null, so
 * this is the only query the class runs.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.empresa;

import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;

import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.dao.DataFieldMap;
import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;

public class EmpresaIESubTribDAO extends BasicDAOJDBC {
	
	@Override
	protected BasicPojoMap getInstanceMainPojoMap() {
		// isAddFieldID is not overridden here, unlike in EmpresaDAO, so the parent's default
		// applies.
		BasicPojoMap r = new BasicPojoMap() {
			
			@Override
			protected Class getPojoClass() {
				return EmpresaIESubTrib.class;
			}
			
			@Override
			protected void configureMap() {
				super.configureMap();
				
				this.addField(new DataFieldMap("nempresa", "NEMPRESA", DataTypeEnum.dcString));
				// The IE column is stored in the ieSubTrib property.
				this.addField(new DataFieldMap("ieSubTrib", "IE", DataTypeEnum.dcString));
				this.addField(new DataFieldMap("uf", "UF", DataTypeEnum.dcString));
			}
		
		};
		
		return r;
	}

	@Override
	protected String getMainTableName() {
		return null;
	}

	@Override
	public List findCon(Object crit) throws SQLException, InstantiationException, IllegalAccessException {
		return null;
	}
	
	/**
	 * empresa must not be null, because getNempresa is called on it directly. The company code has
	 * its quotes doubled. The SELECT * relies on the table having the column names used in the
	 * map.
	 */
	public List<EmpresaIESubTrib> findIESubTrib(Empresa empresa) throws Exception {
		String sql = " select * from IESUBSTITUTOTRIB " +
				" where nempresa = '" + String.valueOf(empresa.getNempresa()).replace("'", "''") + "'";
		
		return this.adjustObjectList(sql);
	}

	@Override
	public SearchMap getSearchMap() {
		return null;
	}
	
	public static EmpresaIESubTribDAO getInstance(){
		return new EmpresaIESubTribDAO();
	}

}
