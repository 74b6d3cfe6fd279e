// Stands in for the CALIMA library's EnumTipoFrete (no registry serves it): the freight mode (register 70,
// field 16).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Register 70, field 16: freight mode. No freight is written as 0 (outros) too, so fromInt(0) gives outros.
 */
public enum EnumTipoFrete {
	outros(0),
	cif(1), // CIF
	fob(2), // FOB
	semFrete(0); // sem frete

	private final int value;

	private EnumTipoFrete(int value) {
		this.value = value;
	}

	/**
	 * Null for a null or unknown code.
	 */
	public static EnumTipoFrete fromInt(Integer value) {
		if (value != null)
			for (EnumTipoFrete e : values())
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
