// Stands in for the CALIMA library's EnumCodigoPosse (no registry serves it): the code of possession of the
// goods (register 74, field 6).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Register 74, field 6: possession of the inventoried goods.
 */
public enum EnumCodigoPosse {
	propriedadeInformante(1), // propriedade do informante e em seu poder
	propriedadeInformantePoderTerceiros(2), // propriedade do informante em poder de terceiros
	propriedadeTerceirosPoderInformante(3); // propriedade de terceiros em poder do informante

	private final int value;

	private EnumCodigoPosse(int value) {
		this.value = value;
	}

	/**
	 * Null for a null or unknown code.
	 */
	public static EnumCodigoPosse fromInt(Integer value) {
		if (value != null)
			for (EnumCodigoPosse e : values())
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
