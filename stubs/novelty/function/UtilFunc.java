/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.function;

public class UtilFunc {

	/**
	 * Nulo, vazio ou só espaços.
	 */
	public static boolean isClear(String value) {
		return value == null || value.trim().isEmpty();
	}
}
