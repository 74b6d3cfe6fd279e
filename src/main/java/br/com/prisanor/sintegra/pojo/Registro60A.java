/*
 * Holds one accumulated total of a tax situation or rate and renders it after the day and serial
 * number that Registro60Base writes.
 */
package br.com.prisanor.sintegra.pojo;

import java.math.BigDecimal;

/**
 * Register 60A: Z reduction total of a tax situation or rate of an equipment.
 */
public class Registro60A extends Registro60Base {

	private String situacaoTributariaAliquota;
	private BigDecimal vrAcumulado;

	public void setSituacaoTributariaAliquota(String situacaoTributariaAliquota) { this.situacaoTributariaAliquota = situacaoTributariaAliquota; }
	public void setVrAcumulado(BigDecimal vrAcumulado) { this.vrAcumulado = vrAcumulado; }

	@Override
	public String getTipo() {
		return "60A";
	}

	@Override
	public String getLinha() {
		// inicioLinha takes 31 positions and vrAcumulado takes 12, so with the 79 blanks the rate
		// field must take 4 for the line to reach 126.
		return inicioLinha() + situacaoTributariaAliquota(situacaoTributariaAliquota) + valor(vrAcumulado, 12, 2) + txt("", 79);
	}
}
