/*
 * Holds one item line of an invoice, type 54, and renders it. It carries no IE, date or state; its
 * only invoice fields are CNPJ, model, series, number and CFOP.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;

import java.math.BigDecimal;

/**
 * Register 54: product or service item of the invoice.
 */
public class Registro54 extends RegistroTipo {

	private String cnpj;
	private EnumModeloDocumento modelo;
	private String serie;
	private String numero;
	private String cfop;
	private String cst;
	private Integer nroItem;
	private String codigo;
	private BigDecimal quantidade;
	private BigDecimal valor;
	private BigDecimal vrDescontoDespesasAcessoria;
	private BigDecimal vrBaseICMS;
	private BigDecimal vrBaseST;
	private BigDecimal vrIPI;
	private BigDecimal aliquota;

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setSerie(String serie) { this.serie = serie; }
	public void setNumero(String numero) { this.numero = numero; }
	public void setCfop(String cfop) { this.cfop = cfop; }
	public void setCst(String cst) { this.cst = cst; }
	/**
	 * Item number, written by num in 3 positions.
	 */
	public void setNroItem(Integer nroItem) { this.nroItem = nroItem; }
	public void setCodigo(String codigo) { this.codigo = codigo; }
	public void setQuantidade(BigDecimal quantidade) { this.quantidade = quantidade; }
	public void setValor(BigDecimal valor) { this.valor = valor; }
	public void setVrDescontoDespesasAcessoria(BigDecimal vrDescontoDespesasAcessoria) { this.vrDescontoDespesasAcessoria = vrDescontoDespesasAcessoria; }
	public void setVrBaseICMS(BigDecimal vrBaseICMS) { this.vrBaseICMS = vrBaseICMS; }
	public void setVrBaseST(BigDecimal vrBaseST) { this.vrBaseST = vrBaseST; }
	public void setVrIPI(BigDecimal vrIPI) { this.vrIPI = vrIPI; }
	public BigDecimal getAliquota() { return aliquota; }
	public void setAliquota(BigDecimal aliquota) { this.aliquota = aliquota; }

	@Override
	public String getTipo() {
		return "54";
	}

	@Override
	public String getLinha() {
		// With no date here, the widths alone fix the length: 2 + 14 + 2 + 3 + 6 + 4 + 3 + 3 + 14
		// + 11 + 5 × 12 + 4 = 126. The quantity gets 11 positions with 3 as valor's second
		// argument. Money fields get 12 with 2, one position fewer than in register 50.
		return "54" + num(cnpj, 14) + num(modelo, 2) + txt(serie, 3) + num(numero, 6) + num(cfop, 4) + txt(cst, 3) + num(nroItem, 3) + txt(codigo, 14)
				+ valor(quantidade, 11, 3) + valor(valor, 12, 2) + valor(vrDescontoDespesasAcessoria, 12, 2) + valor(vrBaseICMS, 12, 2) + valor(vrBaseST, 12, 2)
				+ valor(vrIPI, 12, 2) + valor(aliquota, 4, 2);
	}
}
