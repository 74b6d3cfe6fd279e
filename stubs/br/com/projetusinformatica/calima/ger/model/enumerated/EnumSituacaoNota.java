// Stands in for the CALIMA library's EnumSituacaoNota (no registry serves it): the situation of the document
// (registers 50, 51, 53 and 70).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Situation of the fiscal document, as registers 50, 51, 53 and 70 write it.
 */
public enum EnumSituacaoNota {
	normal("N"), // documento fiscal normal
	cancelado("S"), // documento fiscal cancelado
	lancamentoExtemporaneoNormal("E"), // lançamento extemporâneo de documento fiscal normal
	denegado("2"), // documento com uso denegado
	inutilizado("4"); // documento com numeração inutilizada

	private final String value;

	private EnumSituacaoNota(String value) {
		this.value = value;
	}

	/**
	 * The code as the file writes it.
	 */
	@Override
	public String toString() {
		return value;
	}
}
