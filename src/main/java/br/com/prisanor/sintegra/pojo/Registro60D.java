/*
 * Holds one product's daily total for a day and equipment, and renders it after the common start
 * from Registro60Base.
 */
package br.com.prisanor.sintegra.pojo;

import java.math.BigDecimal;

/**
 * Register 60D: daily summary of a product sold by fiscal coupon on an equipment.
 */
public class Registro60D extends Registro60Base {

	private String codigo;
	private BigDecimal quantidade;
	private BigDecimal valor;
	private BigDecimal vrBaseICMS;
	private String situacaoTributariaAliquota;
	private BigDecimal vrICMS;

	public void setCodigo(String codigo) { this.codigo = codigo; }
	public void setQuantidade(BigDecimal quantidade) { this.quantidade = quantidade; }
	public void setValor(BigDecimal valor) { this.valor = valor; }
	public void setVrBaseICMS(BigDecimal vrBaseICMS) { this.vrBaseICMS = vrBaseICMS; }
	public void setSituacaoTributariaAliquota(String situacaoTributariaAliquota) { this.situacaoTributariaAliquota = situacaoTributariaAliquota; }
	public void setVrICMS(BigDecimal vrICMS) { this.vrICMS = vrICMS; }

	@Override
	public String getTipo() {
		return "60D";
	}

	@Override
	public String getLinha() {
		// After the 31-position start come the code (14), the quantity (13 with 3 decimals), value
		// and base (16 each), the 4-position rate field, ICMS (13) and 19 blanks, for a total of
		// 126.
		return inicioLinha() + txt(codigo, 14) + valor(quantidade, 13, 3) + valor(valor, 16, 2) + valor(vrBaseICMS, 16, 2) + situacaoTributariaAliquota(situacaoTributariaAliquota)
				+ valor(vrICMS, 13, 2) + txt("", 19);
	}
}
