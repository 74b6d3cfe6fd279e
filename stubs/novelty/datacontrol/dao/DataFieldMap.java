/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.datacontrol.dao;

import novelty.datacontrol.enumerator.DataTypeEnum;

/**
 * Liga a propriedade do pojo à coluna do SQL.
 */
public class DataFieldMap {

	private final String property;
	private final String column;
	private final DataTypeEnum dataType;

	public DataFieldMap(String property, String column, DataTypeEnum dataType) {
		this.property = property;
		this.column = column;
		this.dataType = dataType;
	}

	public String getProperty() {
		return property;
	}

	public String getColumn() {
		return column;
	}

	public DataTypeEnum getDataType() {
		return dataType;
	}
}
