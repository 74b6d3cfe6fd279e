// Stands in for the CALIMA library's EnumNaturezaExportacao (no registry serves it): the nature of the export
// (register 85, field 4).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Register 85, field 4: nature of the export.
 */
public enum EnumNaturezaExportacao {
	direta(0), // exportação direta
	indireta(1), // exportação indireta
	diretaRegimeSimplificado(2), // exportação direta, regime simplificado
	indiretaRegimeSimplificado(3); // exportação indireta, regime simplificado

	private final int value;

	private EnumNaturezaExportacao(int value) {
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
