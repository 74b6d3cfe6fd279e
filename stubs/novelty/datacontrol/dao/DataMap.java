/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.datacontrol.dao;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A classe do pojo e os campos que levam cada coluna de uma linha à sua propriedade.
 */
public class DataMap {

	@SuppressWarnings("rawtypes")
	private Class pojoClass;
	private final List<DataFieldMap> fields = new ArrayList<DataFieldMap>();

	@SuppressWarnings("rawtypes")
	public void setPojoClass(Class pojoClass) {
		this.pojoClass = pojoClass;
	}

	@SuppressWarnings("rawtypes")
	protected Class getPojoClass() {
		return pojoClass;
	}

	public void addField(DataFieldMap field) {
		fields.add(field);
	}

	protected List<DataFieldMap> getFields() {
		return fields;
	}

	/**
	 * Um pojo novo por linha; as colunas que o SQL não traz ficam de fora.
	 */
	public List<Object> createObjects(ResultSet rs) throws Exception {
		ResultSetMetaData md = rs.getMetaData();
		Set<String> columns = new HashSet<String>();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			columns.add(md.getColumnLabel(i).toUpperCase());
		}
		List<Object> r = new ArrayList<Object>();
		while (rs.next()) {
			Object pojo = getPojoClass().getDeclaredConstructor().newInstance();
			for (DataFieldMap field : getFields()) {
				if (columns.contains(field.getColumn().toUpperCase())) {
					setProperty(pojo, field.getProperty(), field.getDataType().getValue(rs, field.getColumn()));
				}
			}
			r.add(pojo);
		}
		return r;
	}

	private void setProperty(Object pojo, String property, Object value) throws Exception {
		String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method m : pojo.getClass().getMethods()) {
			if (m.getName().equals(setter) && m.getParameterCount() == 1) {
				m.invoke(pojo, value);
				return;
			}
		}
		throw new NoSuchMethodException(pojo.getClass().getName() + "." + setter);
	}
}
