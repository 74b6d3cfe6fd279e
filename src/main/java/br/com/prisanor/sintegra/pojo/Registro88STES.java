/*
 * Holds one product's stock at the inventory date with its two ICMS amounts, vrICMSST and
 * vrICMSOP, and renders it as the 88STES line.
 */
package br.com.prisanor.sintegra.pojo;

import java.math.BigDecimal;

/**
 * Register 88STES: stock of a product under tax substitution at the inventory date, for the
 * restitution of ICMS ST.
 */
public class Registro88STES extends RegistroTipo {

	private String cnpj;
	private String dtInventario;
	private String codigoProduto;
	private BigDecimal quantidade;
	private BigDecimal vrICMSST;
	private BigDecimal vrICMSOP;

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setDtInventario(String dtInventario) { this.dtInventario = dtInventario; }
	public void setCodigoProduto(String codigoProduto) { this.codigoProduto = codigoProduto; }
	public void setQuantidade(BigDecimal quantidade) { this.quantidade = quantidade; }
	public void setVrICMSST(BigDecimal vrICMSST) { this.vrICMSST = vrICMSST; }
	public void setVrICMSOP(BigDecimal vrICMSOP) { this.vrICMSOP = vrICMSOP; }

	@Override
	public String getTipo() {
		return "88STES";
	}

	@Override
	public String getLinha() {
		// The 6-character type leaves 120 positions for CNPJ 14, date 8, code 14, quantity 13 with
		// 3 decimals, the two ICMS amounts at 12 each and 47 blanks.
		return "88STES" + num(cnpj, 14) + data(dtInventario) + txt(codigoProduto, 14) + valor(quantidade, 13, 3) + valor(vrICMSST, 12, 2) + valor(vrICMSOP, 12, 2)
				+ txt("", 47);
	}
}
