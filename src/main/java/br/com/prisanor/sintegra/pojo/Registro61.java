/*
 * Holds one day's total for a document model that is not issued by fiscal coupon equipment, and
 * renders it as the register 61 line. getModelosRegistro names the models this register covers,
 * and the rest of the class only stores and formats values.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;

import java.math.BigDecimal;
import java.util.List;

/**
 * Register 61: daily summary of the fiscal documents not issued by fiscal coupon equipment.
 */
public class Registro61 extends RegistroTipo {

	private String data;
	private EnumModeloDocumento modelo;
	private String serie;
	private String subSerie;
	private Integer nroOrdemInicial;
	private Integer nroOrdemFinal;
	private BigDecimal vrTotal;
	private BigDecimal vrBaseICMS;
	private BigDecimal vrICMS;
	private BigDecimal vrIsentaNaoTributada;
	private BigDecimal vrOutras;
	private BigDecimal aliquota;

	/**
	 * Models of the documents that register 61 informs: consumer invoice and passenger tickets.
	 */
	public static List<EnumModeloDocumento> getModelosRegistro() {
		// List.of returns a new unmodifiable list on every call, so callers cannot add models to
		// it.
		return List.of(EnumModeloDocumento.modelo02, EnumModeloDocumento.modelo13, EnumModeloDocumento.modelo14, EnumModeloDocumento.modelo15,
				EnumModeloDocumento.modelo16);
	}

	public void setData(String data) { this.data = data; }
	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setSerie(String serie) { this.serie = serie; }
	public void setSubSerie(String subSerie) { this.subSerie = subSerie; }
	public void setNroOrdemInicial(Integer nroOrdemInicial) { this.nroOrdemInicial = nroOrdemInicial; }
	public void setNroOrdemFinal(Integer nroOrdemFinal) { this.nroOrdemFinal = nroOrdemFinal; }
	public void setVrTotal(BigDecimal vrTotal) { this.vrTotal = vrTotal; }
	public void setVrBaseICMS(BigDecimal vrBaseICMS) { this.vrBaseICMS = vrBaseICMS; }
	public void setVrICMS(BigDecimal vrICMS) { this.vrICMS = vrICMS; }
	public void setVrIsentaNaoTributada(BigDecimal vrIsentaNaoTributada) { this.vrIsentaNaoTributada = vrIsentaNaoTributada; }
	public void setVrOutras(BigDecimal vrOutras) { this.vrOutras = vrOutras; }
	public void setAliquota(BigDecimal aliquota) { this.aliquota = aliquota; }

	@Override
	public String getTipo() {
		return "61";
	}

	@Override
	public String getLinha() {
		// The two 14-position blank fields sit where registers 70 and 71 put the CNPJ and the
		// state registration, so this register always leaves them empty. With the date at 8, the
		// widths add up to 2 + 14 + 14 + 8 + 2 + 3 + 2 + 6 + 6 + 13 + 13 + 12 + 13 + 13 + 4 + 1 =
		// 126.
		return "61" + txt("", 14) + txt("", 14) + data(data) + num(modelo, 2) + txt(serie, 3) + txt(subSerie, 2) + num(nroOrdemInicial, 6) + num(nroOrdemFinal, 6)
				+ valor(vrTotal, 13, 2) + valor(vrBaseICMS, 13, 2) + valor(vrICMS, 12, 2) + valor(vrIsentaNaoTributada, 13, 2) + valor(vrOutras, 13, 2) + valor(aliquota, 4, 2)
				+ txt("", 1);
	}
}
