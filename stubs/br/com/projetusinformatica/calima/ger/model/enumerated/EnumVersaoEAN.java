// Stands in for the CALIMA library's EnumVersaoEAN (no registry serves it): the version of the EAN code
// (register 88EAN).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Version of the product's EAN code, as register 88EAN writes it.
 */
public enum EnumVersaoEAN {
	ean08("08"), // EAN-8
	ean12("12"), // EAN-12 (UPC)
	ean13("13"), // EAN-13
	ean14("14"); // EAN-14

	private final String value;

	private EnumVersaoEAN(String value) {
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
