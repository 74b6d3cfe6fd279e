/*
 * Holds the values of one type 50 line, set by the caller, and renders them in fixed positions.
 * GeradorSintegra groups it at index 2 of its order, after 10 and 11.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumSituacaoNota;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoEmitente;

import java.math.BigDecimal;
import java.util.List;

/**
 * Register 50: invoice totals as to ICMS.
 */
public class Registro50 extends RegistroTipo {

	private String cnpj;
	private String ie;
	private String data;
	private String uf;
	private EnumModeloDocumento modelo;
	private String serie;
	private String numero;
	private String cfop;
	private EnumTipoEmitente emitente;
	private BigDecimal vrTotal;
	private BigDecimal vrBaseICMS;
	private BigDecimal vrICMS;
	private BigDecimal vrIsentaNaoTributada;
	private BigDecimal vrOutras;
	private BigDecimal aliquota;
	private EnumSituacaoNota situacao;

	/**
	 * Models of the documents that register 50 (and 51, 53 and 54) informs.
	 */
	public static List<EnumModeloDocumento> getModelosRegistro() {
		// List.of builds a new unmodifiable list on every call, so a caller that tries to add a
		// model gets UnsupportedOperationException. Membership is a contains test: modelo55 is in,
		// and any model not named here is not.
		return List.of(EnumModeloDocumento.modelo01, EnumModeloDocumento.modelo04, EnumModeloDocumento.modelo06, EnumModeloDocumento.modelo21,
				EnumModeloDocumento.modelo22, EnumModeloDocumento.modelo55);
	}

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setIe(String ie) { this.ie = ie; }
	public void setData(String data) { this.data = data; }
	public void setUf(String uf) { this.uf = uf; }
	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setSerie(String serie) { this.serie = serie; }
	public void setNumero(String numero) { this.numero = numero; }
	public void setCfop(String cfop) { this.cfop = cfop; }
	public void setEmitente(EnumTipoEmitente emitente) { this.emitente = emitente; }
	public void setVrTotal(BigDecimal vrTotal) { this.vrTotal = vrTotal; }
	public void setVrBaseICMS(BigDecimal vrBaseICMS) { this.vrBaseICMS = vrBaseICMS; }
	public void setVrICMS(BigDecimal vrICMS) { this.vrICMS = vrICMS; }
	public void setVrIsentaNaoTributada(BigDecimal vrIsentaNaoTributada) { this.vrIsentaNaoTributada = vrIsentaNaoTributada; }
	public void setVrOutras(BigDecimal vrOutras) { this.vrOutras = vrOutras; }
	public BigDecimal getAliquota() { return aliquota; }
	public void setAliquota(BigDecimal aliquota) { this.aliquota = aliquota; }
	public void setSituacao(EnumSituacaoNota situacao) { this.situacao = situacao; }

	@Override
	public String getTipo() {
		return "50";
	}

	@Override
	public String getLinha() {
		// Positions 2 + 14 + 14 + 2 + 2 + 3 + 6 + 4 + 1 + 5 × 13 + 4 + 1 add to 118, or 126 with
		// an 8-character date. valor gets a width and a second number, 2 for every amount here.
		// The rate gets only 4 positions with that same 2. modelo goes to num and the other two
		// enums to txt, as enum values.
		return "50" + num(cnpj, 14) + txt(ie, 14) + data(data) + txt(uf, 2) + num(modelo, 2) + txt(serie, 3) + num(numero, 6) + num(cfop, 4) + txt(emitente, 1)
				+ valor(vrTotal, 13, 2) + valor(vrBaseICMS, 13, 2) + valor(vrICMS, 13, 2) + valor(vrIsentaNaoTributada, 13, 2) + valor(vrOutras, 13, 2)
				+ valor(aliquota, 4, 2) + txt(situacao, 1);
	}
}
