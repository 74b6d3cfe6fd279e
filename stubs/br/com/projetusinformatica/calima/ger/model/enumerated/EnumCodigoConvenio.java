// Stands in for the CALIMA library's EnumCodigoConvenio (no registry serves it): the code of the agreement
// that the file follows (register 10, field 10).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Register 10, field 10: identification of the agreement (Convênio) that the file follows.
 */
public enum EnumCodigoConvenio {
	convenio5795Versao3199(1), // Conv. 57/95 na versão do Conv. 31/99
	convenio5795Versao6902e14202(2), // Conv. 57/95 na versão dos Conv. 69/02 e 142/02
	convenio5795Versao7603(3); // Conv. 57/95 com as alterações do Conv. 76/03

	private final int value;

	private EnumCodigoConvenio(int value) {
		this.value = value;
	}

	/**
	 * Null for a null or unknown code.
	 */
	public static EnumCodigoConvenio fromInt(Integer value) {
		if (value != null)
			for (EnumCodigoConvenio e : values())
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
