/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.datacontrol.dao;

import java.util.List;

import novelty.datacontrol.enumerator.DataTypeEnum;

/**
 * DataMap de um pojo que se configura na primeira leitura: o campo id (coluna ID), quando
 * isAddFieldID, e os campos de configureMap.
 */
public abstract class BasicPojoMap extends DataMap {

	private boolean configured;

	@SuppressWarnings("rawtypes")
	protected abstract Class getPojoClass();

	public boolean isAddFieldID() {
		return true;
	}

	protected void configureMap() {
		if (isAddFieldID()) {
			addField(new DataFieldMap("id", "ID", DataTypeEnum.dcLong));
		}
	}

	@Override
	protected List<DataFieldMap> getFields() {
		if (!configured) {
			configured = true;
			configureMap();
		}
		return super.getFields();
	}
}
