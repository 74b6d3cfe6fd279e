// Stands in for the CALIMA library's EnumTipoConhecimento (no registry serves it): the type of the bill of
// lading (register 85, field 9).
package br.com.projetusinformatica.calima.ger.model.enumerated;

/**
 * Register 85, field 9: type of the bill of lading of the export.
 */
public enum EnumTipoConhecimento {
	awb(1), // AWB
	mawb(2), // MAWB
	hawb(3), // HAWB
	comat(4), // COMAT
	rExpressas(6), // R. EXPRESSAS
	etiqREexpressas(7), // ETIQ. REXPRESSAS
	hrExpressas(8), // HR. EXPRESSAS
	av7(9), // AV7
	bl(10), // BL
	mbl(11), // MBL
	hbl(12), // HBL
	crt(13), // CRT
	dsic(14), // DSIC
	comatBl(16), // COMAT BL
	rwb(17), // RWB
	hrwb(18), // HRWB
	tifDta(19), // TIF/DTA
	cp2(20), // CP2
	naoIata(91), // NÃO IATA
	mNaoIata(92), // MNÃO IATA
	hNaoIata(93), // HNÃO IATA
	outros(99); // OUTROS

	private final int value;

	private EnumTipoConhecimento(int value) {
		this.value = value;
	}

	/**
	 * Null for a null or unknown code.
	 */
	public static EnumTipoConhecimento fromInt(Integer value) {
		if (value != null)
			for (EnumTipoConhecimento e : values())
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
