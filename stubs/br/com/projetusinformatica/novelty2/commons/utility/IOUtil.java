/* Stand-in for the novelty2 framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package br.com.projetusinformatica.novelty2.commons.utility;

import java.io.IOException;
import java.io.InputStream;

public class IOUtil {

	/**
	 * Lê o fluxo inteiro no conjunto de caracteres dado e o fecha.
	 */
	public static String readInputStreamAsString(InputStream in, String charset) throws IOException {
		try (InputStream i = in) {
			return new String(i.readAllBytes(), charset);
		}
	}
}
