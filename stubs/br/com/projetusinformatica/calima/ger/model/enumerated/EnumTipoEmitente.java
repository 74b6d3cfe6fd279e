// Stands in for the CALIMA library's EnumTipoEmitente (no registry serves it): the issuer of the document
// (registers 50 and 53).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Issuer of the fiscal document, as registers 50 and 53 write it.
 */
public enum EnumTipoEmitente {
	proprio("P"), // emissão própria
	terceiros("T"); // emissão de terceiros

	private final String value;

	private EnumTipoEmitente(String value) {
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
