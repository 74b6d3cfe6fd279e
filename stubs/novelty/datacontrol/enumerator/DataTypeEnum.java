/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.datacontrol.enumerator;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Tipo do valor de uma coluna, e como lê-lo do ResultSet.
 */
public enum DataTypeEnum {
	dcString, dcInteger, dcLong, dcBigDecimal,
	/** Verdadeiro quando a coluna vale 'T'. */
	dcBoolean;

	public Object getValue(ResultSet rs, String column) throws SQLException {
		Object r;
		switch (this) {
		case dcInteger:
			r = rs.getInt(column);
			break;
		case dcLong:
			r = rs.getLong(column);
			break;
		case dcBigDecimal:
			r = rs.getBigDecimal(column);
			break;
		case dcBoolean:
			return "T".equals(rs.getString(column));
		default:
			r = rs.getString(column);
		}
		return rs.wasNull() ? null : r;
	}
}
