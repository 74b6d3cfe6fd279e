/*
 * Shares the day and equipment serial number among the register 60 subtypes. inicioLinha writes
 * them after the type code, and getChaveOrdem builds the sort key from them plus the third
 * character of getTipo.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;

import java.util.List;

/**
 * Base of the register 60 records (fiscal coupons). 60M, 60A, 60D and 60I carry the day and the
 * equipment's serial number at the same positions; the file lists them by day and equipment,
 * each 60M followed by its 60A, 60D and 60I.
 */
public abstract class Registro60Base extends RegistroTipo {

	protected String data;
	protected String nroSerie;

	/**
	 * Models of the fiscal coupons: machine register, PDV and ECF.
	 */
	public static List<EnumModeloDocumento> getModelosRegistro() {
		return List.of(EnumModeloDocumento.modelo2B, EnumModeloDocumento.modelo2C, EnumModeloDocumento.modelo2D);
	}

	public void setData(String data) { this.data = data; }
	public void setNroSerie(String nroSerie) { this.nroSerie = nroSerie; }

	/**
	 * Day, serial number, then the subtype in the order M, A, D, I.
	 */
	@Override
	public String getChaveOrdem() {
		// indexOf gives 60M 0, 60A 1, 60D 2 and 60I 3. 60R inherits this method, but R is not in
		// "MADI", so its key ends in -1. getTipo must return at least 3 characters or charAt(2)
		// throws.
		return data(data) + txt(nroSerie, 20) + "MADI".indexOf(getTipo().charAt(2));
	}

	/**
	 * The common start of 60M, 60A, 60D and 60I: type, subtype, day and serial number.
	 */
	protected String inicioLinha() {
		return getTipo() + data(data) + txt(nroSerie, 20);
	}
}
