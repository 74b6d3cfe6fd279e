/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.param;

public class Parameter {

	private static boolean showSQLConsole;

	/**
	 * Com true, cada SQL executado é escrito no console.
	 */
	public static void setShowSQLConsole(boolean showSQLConsole) {
		Parameter.showSQLConsole = showSQLConsole;
	}

	public static boolean isShowSQLConsole() {
		return showSQLConsole;
	}
}
