/*
 * Holds one NFEINUTILIZACAO row as filled through NFeInutilizacaoDAO's mapping: five string
 * properties with getters and setters and no other logic.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import novelty.datacontrol.pojo.BasicPojo;

public class NfeInutilizadas extends BasicPojo {

	private static final long serialVersionUID = -5982420589143428544L;
	
	/**
	 * Each property name matches a DataFieldMap entry in NFeInutilizacaoDAO, so renaming a
	 * property means changing that map too.
	 */
	private String modeloResposta;
	private String serieResposta;
	private String nfInicialResposta;
	private String nfFinalResposta;
	/**
	 * Arrives as text already formatted by the DAO's query, not as a date type.
	 */
	private String dataReciboResposta;
	
	
	public String getModeloResposta() {
		return modeloResposta;
	}

	public void setModeloResposta(String modeloResposta) {
		this.modeloResposta = modeloResposta;
	}

	public String getSerieResposta() {
		return serieResposta;
	}

	public void setSerieResposta(String serieResposta) {
		this.serieResposta = serieResposta;
	}

	public String getNfInicialResposta() {
		return nfInicialResposta;
	}

	public void setNfInicialResposta(String nfInicialResposta) {
		this.nfInicialResposta = nfInicialResposta;
	}

	public String getNfFinalResposta() {
		return nfFinalResposta;
	}

	public void setNfFinalResposta(String nfFinalResposta) {
		this.nfFinalResposta = nfFinalResposta;
	}

	public String getDataReciboResposta() {
		return dataReciboResposta;
	}

	public void setDataReciboResposta(String dataReciboResposta) {
		this.dataReciboResposta = dataReciboResposta;
	}
}
