/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.exception;

public class NoveltyException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoveltyException(String message) {
		super(message);
	}
}
