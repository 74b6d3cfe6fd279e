/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.datacontrol.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import novelty.datacontrol.enumerator.DataTypeEnum;
import novelty.datacontrol.search.SearchMap;
import novelty.datacontrol.search.SearchSelectionMap;
import novelty.exception.NoveltyException;
import novelty.param.Parameter;

/**
 * Base dos DAOs: executa o SQL numa conexão de getConnection e leva as linhas aos pojos.
 */
public abstract class BasicDAOJDBC {

	protected abstract BasicPojoMap getInstanceMainPojoMap();

	protected abstract String getMainTableName();

	@SuppressWarnings("rawtypes")
	public abstract List findCon(Object crit) throws SQLException, InstantiationException, IllegalAccessException;

	public abstract SearchMap getSearchMap();

	public abstract String getMainIDSequenceName();

	public abstract Class<? extends JDBCTreatment> getJDBCTreatment();

	protected abstract Connection getConnection() throws NoveltyException;

	@SuppressWarnings("rawtypes")
	public List findConMap(SearchSelectionMap filterMap) throws Exception {
		return null;
	}

	protected boolean isChangeDateStyleOnExecuteSQL() {
		return false;
	}

	public ResultSet getResultSet(String sql, Connection c) throws SQLException {
		if (Parameter.isShowSQLConsole()) {
			System.out.println(sql);
		}
		Statement st = c.createStatement();
		st.closeOnCompletion();
		return st.executeQuery(sql);
	}

	@SuppressWarnings("rawtypes")
	public List adjustObjectList(String sql) throws Exception {
		return adjustObjectList(sql, getInstanceMainPojoMap());
	}

	@SuppressWarnings("rawtypes")
	public List adjustObjectList(String sql, DataMap map) throws Exception {
		Connection c = getConnection();
		try {
			return map.createObjects(getResultSet(sql, c));
		} finally {
			c.close();
		}
	}

	/**
	 * Como adjustObjectList(sql), com os valores dos "?" do SQL, na ordem.
	 */
	@SuppressWarnings("rawtypes")
	public List adjustObjectList(String sql, Object... parametros) throws Exception {
		if (Parameter.isShowSQLConsole()) {
			System.out.println(sql);
		}
		Connection c = getConnection();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < parametros.length; i++) {
				ps.setObject(i + 1, parametros[i]);
			}
			return getInstanceMainPojoMap().createObjects(ps.executeQuery());
		} finally {
			c.close();
		}
	}

	/**
	 * O valor da coluna na primeira linha, ou nulo sem linhas.
	 */
	public Object adjustObjectUnique(String sql, String column, DataTypeEnum dataType) throws Exception {
		Connection c = getConnection();
		try {
			ResultSet rs = getResultSet(sql, c);
			return rs.next() ? dataType.getValue(rs, column) : null;
		} finally {
			c.close();
		}
	}

	/**
	 * " and (campo = v1 op campo = v2 ...)", ou vazio sem valores.
	 */
	@SuppressWarnings("rawtypes")
	public String generateSQLList(String field, List values, String operator) {
		if (values == null || values.isEmpty()) {
			return "";
		}
		StringBuilder r = new StringBuilder(" and (");
		for (int i = 0; i < values.size(); i++) {
			if (i > 0) {
				r.append(" ").append(operator).append(" ");
			}
			r.append(field).append(" = ").append(values.get(i));
		}
		return r.append(")").toString();
	}
}
