/*
 * Holds the description of one product or service that is valid between two dates, and renders it
 * as the register 75 line.
 */
package br.com.prisanor.sintegra.pojo;

import java.math.BigDecimal;

/**
 * Register 75: code of a product or service.
 */
public class Registro75 extends RegistroTipo {

	private String dataInicial;
	private String dataFinal;
	private String codigo;
	private String codigoNCM;
	private String descricao;
	private String undMedida;
	private BigDecimal aliquotaIPI;
	private BigDecimal aliquotaICMS;
	private BigDecimal reducaoBaseICMS;
	private BigDecimal vrBaseST;

	public void setDataInicial(String dataInicial) { this.dataInicial = dataInicial; }
	public void setDataFinal(String dataFinal) { this.dataFinal = dataFinal; }
	public void setCodigo(String codigo) { this.codigo = codigo; }
	public void setCodigoNCM(String codigoNCM) { this.codigoNCM = codigoNCM; }
	public void setDescricao(String descricao) { this.descricao = descricao; }
	public void setUndMedida(String undMedida) { this.undMedida = undMedida; }
	public void setAliquotaIPI(BigDecimal aliquotaIPI) { this.aliquotaIPI = aliquotaIPI; }
	public void setAliquotaICMS(BigDecimal aliquotaICMS) { this.aliquotaICMS = aliquotaICMS; }
	public void setReducaoBaseICMS(BigDecimal reducaoBaseICMS) { this.reducaoBaseICMS = reducaoBaseICMS; }
	public void setVrBaseST(BigDecimal vrBaseST) { this.vrBaseST = vrBaseST; }

	@Override
	public String getTipo() {
		return "75";
	}

	@Override
	public String getLinha() {
		// No blank tail is appended, because the fields already fill all 126 positions: 2 + 8 + 8
		// + 14 + 8 + 53 + 6 + 5 + 4 + 5 + 13. The IPI rate gets 5 positions but the ICMS rate only
		// 4. How a description longer than 53 is handled depends on txt.
		return "75" + data(dataInicial) + data(dataFinal) + txt(codigo, 14) + txt(codigoNCM, 8) + txt(descricao, 53) + txt(undMedida, 6) + valor(aliquotaIPI, 5, 2)
				+ valor(aliquotaICMS, 4, 2) + valor(reducaoBaseICMS, 5, 2) + valor(vrBaseST, 13, 2);
	}
}
