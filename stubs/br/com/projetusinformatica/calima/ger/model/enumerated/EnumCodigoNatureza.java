// Stands in for the CALIMA library's EnumCodigoNatureza (no registry serves it): the nature of the operations
// informed (register 10, field 11).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Register 10, field 11: nature of the operations informed.
 */
public enum EnumCodigoNatureza {
	interestaduaisSomenteST(1), // interestaduais, somente operações sujeitas à substituição tributária
	interestaduaisComOuSemST(2), // interestaduais, operações com ou sem substituição tributária
	totalidadeOperacoes(3); // totalidade das operações do informante

	private final int value;

	private EnumCodigoNatureza(int value) {
		this.value = value;
	}

	/**
	 * Null for a null or unknown code.
	 */
	public static EnumCodigoNatureza fromInt(Integer value) {
		if (value != null)
			for (EnumCodigoNatureza e : values())
				if (e.value == value)
					return e;
		return null;
	}

	/**
	 * The code as the file writes it.
	 */
	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
