// Stands in for the CALIMA library's EnumCodigoAntecipacao (no registry serves it): the tax anticipation code
// (register 53, field 15).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Register 53, field 15: code of the tax anticipation; no code (null) is the plain tax substitution.
 */
public enum EnumCodigoAntecipacao {
	pagamentoPeloDestinatario(1), // substituição paga pelo destinatário, quando não feita ou feita a menor pelo substituto
	diferencialAliquota(2), // antecipação pelo destinatário, só com a complementação do diferencial de alíquota
	mvaSemEncerrarTributacao(3), // antecipação com MVA pelo destinatário, sem encerrar a fase de tributação
	mvaEncerrandoTributacao(4), // antecipação com MVA pelo destinatário, encerrando a fase de tributação
	regimeEspecial(5), // substituição tributária interna motivada por regime especial
	importacao(6); // ICMS pago na importação

	private final int value;

	private EnumCodigoAntecipacao(int value) {
		this.value = value;
	}

	/**
	 * Null for a null or unknown code.
	 */
	public static EnumCodigoAntecipacao fromInt(Integer value) {
		if (value != null)
			for (EnumCodigoAntecipacao e : values())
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
