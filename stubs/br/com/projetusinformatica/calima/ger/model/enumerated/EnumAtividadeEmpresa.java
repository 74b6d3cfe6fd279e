// Stands in for the CALIMA library's EnumAtividadeEmpresa (no registry serves it): the company's activity,
// which decides whether register 56 (new vehicles) is written.
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Activity of the company. The code is the one of the same activity in EnumAtividadeEmpresaSINF.
 */
public enum EnumAtividadeEmpresa {
	operacaoVeiculoNovo(3); // montadora, concessionária, importadora ou opera com veículo novo

	private final int value;

	private EnumAtividadeEmpresa(int value) {
		this.value = value;
	}

	/**
	 * Null for a null or unknown code.
	 */
	public static EnumAtividadeEmpresa fromInt(Integer value) {
		if (value != null)
			for (EnumAtividadeEmpresa e : values())
				if (e.value == value)
					return e;
		return null;
	}
}
