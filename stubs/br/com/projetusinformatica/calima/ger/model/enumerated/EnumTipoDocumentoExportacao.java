// Stands in for the CALIMA library's EnumTipoDocumentoExportacao (no registry serves it): whether the export
// document is a declaration of export or a simplified declaration of export.
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Kind of the export document; the codes are the values stored in TIPODOC_EXPORTACAO.
 */
public enum EnumTipoDocumentoExportacao {
	declaracao(0), // declaração de exportação
	declaracaoSimplificado(1); // declaração simplificada de exportação

	private final int value;

	private EnumTipoDocumentoExportacao(int value) {
		this.value = value;
	}

	/**
	 * Null for a null or unknown code.
	 */
	public static EnumTipoDocumentoExportacao fromInt(Integer value) {
		if (value != null)
			for (EnumTipoDocumentoExportacao e : values())
				if (e.value == value)
					return e;
		return null;
	}
}
