/*
 * Holds one invoice carried under a bill of lading and renders it as the register 71 line. The
 * line starts with the bill of lading's issuer, date, model and numbering, as in register 70. It
 * then gives the sender or recipient and the carried invoice's date, model, series, number and
 * value.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;

import java.math.BigDecimal;

/**
 * Register 71: invoice of the cargo carried under a bill of lading.
 */
public class Registro71 extends RegistroTipo {

	private String cnpj;
	private String ie;
	private String data;
	private String uf;
	private EnumModeloDocumento modelo;
	private String serie;
	private String subSerie;
	private String numero;
	private String ufRemetenteDestinatario;
	private String cnpjRemetenteDestinatario;
	private String ieRemetenteDestinatario;
	private String dtEmissaoNF;
	private EnumModeloDocumento modeloNF;
	private String serieNF;
	private String numeroNF;
	private BigDecimal vrNF;

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setIe(String ie) { this.ie = ie; }
	public void setData(String data) { this.data = data; }
	public void setUf(String uf) { this.uf = uf; }
	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setSerie(String serie) { this.serie = serie; }
	public void setSubSerie(String subSerie) { this.subSerie = subSerie; }
	public void setNumero(String numero) { this.numero = numero; }
	public void setUfRemetenteDestinatario(String ufRemetenteDestinatario) { this.ufRemetenteDestinatario = ufRemetenteDestinatario; }
	public void setCnpjRemetenteDestinatario(String cnpjRemetenteDestinatario) { this.cnpjRemetenteDestinatario = cnpjRemetenteDestinatario; }
	public void setIeRemetenteDestinatario(String ieRemetenteDestinatario) { this.ieRemetenteDestinatario = ieRemetenteDestinatario; }
	public void setDtEmissaoNF(String dtEmissaoNF) { this.dtEmissaoNF = dtEmissaoNF; }
	public void setModeloNF(EnumModeloDocumento modeloNF) { this.modeloNF = modeloNF; }
	public void setSerieNF(String serieNF) { this.serieNF = serieNF; }
	public void setNumeroNF(String numeroNF) { this.numeroNF = numeroNF; }
	public void setVrNF(BigDecimal vrNF) { this.vrNF = vrNF; }

	@Override
	public String getTipo() {
		return "71";
	}

	@Override
	public String getLinha() {
		// The first 51 positions match register 70 field for field. The carried invoice part adds
		// 2 + 14 + 14 + 8 + 2 + 3 + 6 + 14 = 63 more, and 12 blanks bring the line to 126. The
		// invoice series takes 3 positions where the bill of lading's takes 1.
		return "71" + num(cnpj, 14) + txt(ie, 14) + data(data) + txt(uf, 2) + num(modelo, 2) + txt(serie, 1) + txt(subSerie, 2) + num(numero, 6) + txt(ufRemetenteDestinatario, 2)
				+ num(cnpjRemetenteDestinatario, 14) + txt(ieRemetenteDestinatario, 14) + data(dtEmissaoNF) + txt(modeloNF, 2) + txt(serieNF, 3) + num(numeroNF, 6)
				+ valor(vrNF, 14, 2) + txt("", 12);
	}
}
