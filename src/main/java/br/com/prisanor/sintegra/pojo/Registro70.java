/*
 * Holds one transport document and renders it as the register 70 line. The line holds the issuer's
 * CNPJ, state registration and state, then the document's date, model and numbering, the ICMS
 * amounts, the freight type and the situation. getModelosRegistro lists the transport models that
 * belong in this register. The setters only store values, and all width handling happens in
 * getLinha.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumSituacaoNota;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoFrete;

import java.math.BigDecimal;
import java.util.List;

/**
 * Register 70: transport service invoice and bills of lading.
 */
public class Registro70 extends RegistroTipo {

	private String cnpj;
	private String ie;
	private String data;
	private String uf;
	private EnumModeloDocumento modelo;
	private String serie;
	private String subSerie;
	private String numero;
	private String cfop;
	private BigDecimal vrTotal;
	private BigDecimal vrBaseICMS;
	private BigDecimal vrICMS;
	private BigDecimal vrIsentaNaoTributada;
	private BigDecimal vrOutras;
	private EnumTipoFrete tipoFrete;
	private EnumSituacaoNota situacao;

	/**
	 * Models of the transport documents that register 70 informs (and 71).
	 */
	public static List<EnumModeloDocumento> getModelosRegistro() {
		// List.of builds a new unmodifiable list on every call, so callers cannot change the set
		// of models.
		return List.of(EnumModeloDocumento.modelo07, EnumModeloDocumento.modelo08, EnumModeloDocumento.modelo09, EnumModeloDocumento.modelo10,
				EnumModeloDocumento.modelo11, EnumModeloDocumento.modelo26, EnumModeloDocumento.modelo27, EnumModeloDocumento.modelo57);
	}

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setIe(String ie) { this.ie = ie; }
	public void setData(String data) { this.data = data; }
	public void setUf(String uf) { this.uf = uf; }
	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setSerie(String serie) { this.serie = serie; }
	public void setSubSerie(String subSerie) { this.subSerie = subSerie; }
	public void setNumero(String numero) { this.numero = numero; }
	public void setCfop(String cfop) { this.cfop = cfop; }
	public void setVrTotal(BigDecimal vrTotal) { this.vrTotal = vrTotal; }
	public void setVrBaseICMS(BigDecimal vrBaseICMS) { this.vrBaseICMS = vrBaseICMS; }
	public void setVrICMS(BigDecimal vrICMS) { this.vrICMS = vrICMS; }
	public void setVrIsentaNaoTributada(BigDecimal vrIsentaNaoTributada) { this.vrIsentaNaoTributada = vrIsentaNaoTributada; }
	public void setVrOutras(BigDecimal vrOutras) { this.vrOutras = vrOutras; }
	public void setTipoFrete(EnumTipoFrete tipoFrete) { this.tipoFrete = tipoFrete; }
	public void setSituacao(EnumSituacaoNota situacao) { this.situacao = situacao; }

	@Override
	public String getTipo() {
		return "70";
	}

	@Override
	public String getLinha() {
		// Series gets 1 position here, against 3 in registers 56 and 61. The total takes 13
		// positions while the four ICMS amounts take 14 each. With the date at 8 the widths add up
		// to 126, so the line ends on the 1-position freight type and situation with no blank
		// tail.
		return "70" + num(cnpj, 14) + txt(ie, 14) + data(data) + txt(uf, 2) + num(modelo, 2) + txt(serie, 1) + txt(subSerie, 2) + num(numero, 6) + num(cfop, 4)
				+ valor(vrTotal, 13, 2) + valor(vrBaseICMS, 14, 2) + valor(vrICMS, 14, 2) + valor(vrIsentaNaoTributada, 14, 2) + valor(vrOutras, 14, 2) + num(tipoFrete, 1)
				+ txt(situacao, 1);
	}
}
