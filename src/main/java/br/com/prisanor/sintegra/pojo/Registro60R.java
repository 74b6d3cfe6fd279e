/*
 * Holds one product's monthly total and builds its line without inicioLinha, since the line
 * carries no day or serial number. The inherited data and nroSerie are never read by getLinha.
 */
package br.com.prisanor.sintegra.pojo;

import java.math.BigDecimal;

/**
 * Register 60R: monthly summary of a product sold by fiscal coupon. It has no day nor equipment,
 * and the file lists it after the other register 60 records.
 */
public class Registro60R extends Registro60Base {

	private String referencia;
	private String codigo;
	private BigDecimal quantidade;
	private BigDecimal valor;
	private BigDecimal vrBaseICMS;
	private String situacaoTributariaAliquota;

	/**
	 * Month and year, MMAAAA.
	 */
	public void setReferencia(String referencia) { this.referencia = referencia; }
	public void setCodigo(String codigo) { this.codigo = codigo; }
	public void setQuantidade(BigDecimal quantidade) { this.quantidade = quantidade; }
	public void setValor(BigDecimal valor) { this.valor = valor; }
	public void setVrBaseICMS(BigDecimal vrBaseICMS) { this.vrBaseICMS = vrBaseICMS; }
	public void setSituacaoTributariaAliquota(String situacaoTributariaAliquota) { this.situacaoTributariaAliquota = situacaoTributariaAliquota; }

	@Override
	public String getTipo() {
		return "60R";
	}

	@Override
	public String getLinha() {
		// The MMAAAA month takes 6 positions right after the type, followed by code 14, quantity
		// 13, value and base 16 each, the 4-position rate and 54 blanks: 3 + 6 + 14 + 13 + 16 + 16
		// + 4 + 54 = 126.
		return "60R" + num(referencia, 6) + txt(codigo, 14) + valor(quantidade, 13, 3) + valor(valor, 16, 2) + valor(vrBaseICMS, 16, 2)
				+ situacaoTributariaAliquota(situacaoTributariaAliquota) + txt("", 54);
	}
}
