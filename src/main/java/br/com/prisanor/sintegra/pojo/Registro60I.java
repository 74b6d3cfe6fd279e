/*
 * Holds one fiscal coupon item, identified by the inherited day and serial number plus the
 * coupon's order number and item number, and renders it as a 60I line. Quantity and unit value
 * also have getters, so other code can read them back after the record is filled.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;

import java.math.BigDecimal;

/**
 * Register 60I: item of a fiscal coupon.
 */
public class Registro60I extends Registro60Base {

	private EnumModeloDocumento modelo;
	private Integer nroOrdem;
	private Integer nroItem;
	private String codigo;
	private BigDecimal quantidade;
	private BigDecimal valor;
	private BigDecimal vrBaseICMS;
	private String situacaoTributariaAliquota;
	private BigDecimal vrICMS;

	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setNroOrdem(Integer nroOrdem) { this.nroOrdem = nroOrdem; }
	public void setNroItem(Integer nroItem) { this.nroItem = nroItem; }
	public void setCodigo(String codigo) { this.codigo = codigo; }
	public BigDecimal getQuantidade() { return quantidade; }
	public void setQuantidade(BigDecimal quantidade) { this.quantidade = quantidade; }
	/**
	 * Unit value of the item.
	 */
	public BigDecimal getValor() { return valor; }
	public void setValor(BigDecimal valor) { this.valor = valor; }
	public void setVrBaseICMS(BigDecimal vrBaseICMS) { this.vrBaseICMS = vrBaseICMS; }
	public void setSituacaoTributariaAliquota(String situacaoTributariaAliquota) { this.situacaoTributariaAliquota = situacaoTributariaAliquota; }
	public void setVrICMS(BigDecimal vrICMS) { this.vrICMS = vrICMS; }

	@Override
	public String getTipo() {
		return "60I";
	}

	@Override
	public String getLinha() {
		// After the 31-position start come model 2, order 6, item 3, code 14, quantity 13, value
		// 13, base 12, the 4-position rate, ICMS 12 and 16 blanks, which makes 126. The model goes
		// through txt here, where register 56 uses num.
		return inicioLinha() + txt(modelo, 2) + num(nroOrdem, 6) + num(nroItem, 3) + txt(codigo, 14) + valor(quantidade, 13, 3) + valor(valor, 13, 2) + valor(vrBaseICMS, 12, 2)
				+ situacaoTributariaAliquota(situacaoTributariaAliquota) + valor(vrICMS, 12, 2) + txt("", 16);
	}
}
