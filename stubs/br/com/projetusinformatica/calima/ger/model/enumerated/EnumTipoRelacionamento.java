// Stands in for the CALIMA library's EnumTipoRelacionamento (no registry serves it): the relationship between
// export record and invoice (register 86, field 15).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Register 86, field 15: relationship between the export record and the invoice.
 */
public enum EnumTipoRelacionamento {
	registroExportacaoComUmaNF(1); // um registro de exportação com uma nota fiscal

	private final int value;

	private EnumTipoRelacionamento(int value) {
		this.value = value;
	}

	/**
	 * The code as the file writes it.
	 */
	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
