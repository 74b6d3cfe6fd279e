// Stands in for the CALIMA library's EnumModeloDocumento (no registry serves it): the model codes of the
// fiscal documents in the SINTEGRA manual's table.
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Model of the fiscal document, with the code of the SINTEGRA manual's table.
 */
public enum EnumModeloDocumento {
	modelo01("01"), // nota fiscal 1 ou 1-A
	modelo02("02"), // nota fiscal de venda a consumidor
	modelo2B("2B"), // cupom fiscal de máquina registradora
	modelo2C("2C"), // cupom fiscal PDV
	modelo2D("2D"), // cupom fiscal de ECF
	modelo04("04"), // nota fiscal de produtor
	modelo06("06"), // nota fiscal/conta de energia elétrica
	modelo07("07"), // nota fiscal de serviço de transporte
	modelo08("08"), // conhecimento de transporte rodoviário de cargas
	modelo09("09"), // conhecimento de transporte aquaviário de cargas
	modelo10("10"), // conhecimento aéreo
	modelo11("11"), // conhecimento de transporte ferroviário de cargas
	modelo13("13"), // bilhete de passagem rodoviário
	modelo14("14"), // bilhete de passagem aquaviário
	modelo15("15"), // bilhete de passagem e nota de bagagem
	modelo16("16"), // bilhete de passagem ferroviário
	modelo17("17"), // despacho de transporte
	modelo18("18"), // resumo de movimento diário
	modelo20("20"), // ordem de coleta de cargas
	modelo21("21"), // nota fiscal de serviço de comunicação
	modelo22("22"), // nota fiscal de serviço de telecomunicações
	modelo26("26"), // conhecimento de transporte multimodal de cargas
	modelo27("27"), // nota fiscal de transporte ferroviário de cargas
	modelo55("55"), // nota fiscal eletrônica
	modelo57("57"), // conhecimento de transporte eletrônico
	modelo65("65"); // nota fiscal de consumidor eletrônica

	private final String value;

	private EnumModeloDocumento(String value) {
		this.value = value;
	}

	public String toStr() {
		return value;
	}

	/**
	 * Null for a null or unknown code.
	 */
	public static EnumModeloDocumento fromStr(String value) {
		for (EnumModeloDocumento e : values())
			if (e.value.equals(value))
				return e;
		return null;
	}

	/**
	 * The code as the file writes it.
	 */
	@Override
	public String toString() {
		return value;
	}
}
