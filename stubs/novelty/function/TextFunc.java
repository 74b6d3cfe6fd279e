/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.function;

import java.text.Normalizer;

public class TextFunc {

	/**
	 * Completa à esquerda com o caractere até o tamanho; um texto maior fica como está.
	 */
	public static String completeLeft(String text, char character, int size) {
		StringBuilder r = new StringBuilder(text == null ? "" : text);
		while (r.length() < size) {
			r.insert(0, character);
		}
		return r.toString();
	}

	/**
	 * Tira acentos e deixa só os caracteres imprimíveis do ASCII.
	 */
	public static String clearCharacters(String text) {
		if (text == null) {
			return null;
		}
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7E]", "");
	}
}
