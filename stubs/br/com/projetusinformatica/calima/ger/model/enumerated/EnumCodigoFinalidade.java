// Stands in for the CALIMA library's EnumCodigoFinalidade (no registry serves it): the purpose of the file
// (register 10, field 12).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Register 10, field 12: purpose of the file.
 */
public enum EnumCodigoFinalidade {
	normal(1),
	retificacaoTotal(2), // retificação total de arquivo
	retificacaoAditiva(3), // retificação aditiva de arquivo
	desfazimento(5);

	private final int value;

	private EnumCodigoFinalidade(int value) {
		this.value = value;
	}

	/**
	 * Null for a null or unknown code.
	 */
	public static EnumCodigoFinalidade fromInt(Integer value) {
		if (value != null)
			for (EnumCodigoFinalidade e : values())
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
