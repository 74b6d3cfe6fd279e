// Stands in for the CALIMA library's EnumTipoOperacaoConcessionaria (no registry serves it): the type of
// operation with new vehicles (register 56, field 10).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Register 56, field 10: type of the operation with a new vehicle.
 */
public enum EnumTipoOperacaoConcessionaria {
	vendaConcessionaria(1), // venda para concessionária
	faturamentoDireto(2), // faturamento direto ao consumidor (Conv. 51/00)
	vendaDireta(3); // venda direta

	private final int value;

	private EnumTipoOperacaoConcessionaria(int value) {
		this.value = value;
	}

	/**
	 * Null for a null or unknown code.
	 */
	public static EnumTipoOperacaoConcessionaria fromInt(Integer value) {
		if (value != null)
			for (EnumTipoOperacaoConcessionaria e : values())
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
