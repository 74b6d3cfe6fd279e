/*
 * Holds the values of one type 51 line and renders it. Unlike register 50 it has no model, issuer
 * or rate, and it carries the IPI amount.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumSituacaoNota;

import java.math.BigDecimal;

/**
 * Register 51: invoice totals as to IPI.
 */
public class Registro51 extends RegistroTipo {

	private String cnpj;
	private String ie;
	private String data;
	private String uf;
	private String serie;
	private String numero;
	private String cfop;
	private BigDecimal vrTotal;
	private BigDecimal vrIPI;
	private BigDecimal vrIsentaNaoTributada;
	private BigDecimal vrOutras;
	private EnumSituacaoNota situacao;

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setIe(String ie) { this.ie = ie; }
	public void setData(String data) { this.data = data; }
	public void setUf(String uf) { this.uf = uf; }
	public void setSerie(String serie) { this.serie = serie; }
	public void setNumero(String numero) { this.numero = numero; }
	public void setCfop(String cfop) { this.cfop = cfop; }
	public void setVrTotal(BigDecimal vrTotal) { this.vrTotal = vrTotal; }
	public void setVrIPI(BigDecimal vrIPI) { this.vrIPI = vrIPI; }
	public void setVrIsentaNaoTributada(BigDecimal vrIsentaNaoTributada) { this.vrIsentaNaoTributada = vrIsentaNaoTributada; }
	public void setVrOutras(BigDecimal vrOutras) { this.vrOutras = vrOutras; }
	public void setSituacao(EnumSituacaoNota situacao) { this.situacao = situacao; }

	@Override
	public String getTipo() {
		return "51";
	}

	@Override
	public String getLinha() {
		// 2 + 14 + 14 + 2 + 3 + 6 + 4 + 4 × 13 + 20 + 1 add to 118, or 126 with the 8-character
		// date. txt("", 20) fills 20 positions that no field supplies, just before the situation.
		return "51" + num(cnpj, 14) + txt(ie, 14) + data(data) + txt(uf, 2) + txt(serie, 3) + num(numero, 6) + num(cfop, 4) + valor(vrTotal, 13, 2) + valor(vrIPI, 13, 2)
				+ valor(vrIsentaNaoTributada, 13, 2) + valor(vrOutras, 13, 2) + txt("", 20) + txt(situacao, 1);
	}
}
