/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.function;

import novelty.exception.NoveltyException;

/**
 * Datas do SQL do Firebird a partir de e para o texto dd/MM/yyyy.
 */
public class JDBCFunc {

	/**
	 * Expressão que dá a data como dd/MM/yyyy, com o apelido.
	 */
	public static String createSQLDateToString(String field, String alias) {
		return "lpad(extract(day from " + field + "), 2, '0') || '/' || lpad(extract(month from " + field
				+ "), 2, '0') || '/' || extract(year from " + field + ") " + alias;
	}

	/**
	 * Literal SQL ('yyyy-MM-dd') da data dd/MM/yyyy.
	 */
	public static String parseDateStringToSqlStr(String date) throws NoveltyException {
		return "'" + DateTimeUtilString.formatDate("yyyy-MM-dd", date) + "'";
	}
}
