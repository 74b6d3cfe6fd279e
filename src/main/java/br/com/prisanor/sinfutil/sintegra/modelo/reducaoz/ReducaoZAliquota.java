/*
 * Links a rate and an amount, both BigDecimal and set without checks, to the owning ReducaoZ. It
 * is a BasicPojo with serialVersionUID 1.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.reducaoz;

import java.math.BigDecimal;

import novelty.datacontrol.pojo.BasicPojo;

/**
 * Uma alíquota (ICMS ou ISSQN) de uma redução Z, com o valor acumulado nela.
 */
public class ReducaoZAliquota extends BasicPojo {

	private static final long serialVersionUID = 1L;

	private ReducaoZ reducaoZ;
	private BigDecimal aliquota;
	/**
	 * Null until set; nothing here defaults it to zero.
	 */
	private BigDecimal valor;

	public void setReducaoZ(ReducaoZ reducaoZ) {
		this.reducaoZ = reducaoZ;
	}

	public BigDecimal getAliquota() {
		return aliquota;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
