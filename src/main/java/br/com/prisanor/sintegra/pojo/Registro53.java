/*
 * Holds the values of one tax-substitution line, type 53, and renders it. The invoice identity
 * fields match register 50. They are followed by the ST base, the retained ICMS, accessory
 * expenses, the situation and the anticipation code.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumCodigoAntecipacao;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumSituacaoNota;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoEmitente;

import java.math.BigDecimal;

/**
 * Register 53: tax substitution (ICMS ST) of the invoice.
 */
public class Registro53 extends RegistroTipo {

	private String cnpj;
	private String ie;
	private String data;
	private String uf;
	private EnumModeloDocumento modelo;
	private String serie;
	private String numero;
	private String cfop;
	private EnumTipoEmitente emitente;
	private BigDecimal vrBaseICMS;
	private BigDecimal vrICMSRetido;
	private BigDecimal vrDespesasAcessorias;
	private EnumSituacaoNota situacao;
	private EnumCodigoAntecipacao codigoAntecipacao;

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setIe(String ie) { this.ie = ie; }
	public void setData(String data) { this.data = data; }
	public void setUf(String uf) { this.uf = uf; }
	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setSerie(String serie) { this.serie = serie; }
	public void setNumero(String numero) { this.numero = numero; }
	public void setCfop(String cfop) { this.cfop = cfop; }
	public void setEmitente(EnumTipoEmitente emitente) { this.emitente = emitente; }
	public void setVrBaseICMS(BigDecimal vrBaseICMS) { this.vrBaseICMS = vrBaseICMS; }
	public void setVrICMSRetido(BigDecimal vrICMSRetido) { this.vrICMSRetido = vrICMSRetido; }
	public void setVrDespesasAcessorias(BigDecimal vrDespesasAcessorias) { this.vrDespesasAcessorias = vrDespesasAcessorias; }
	public void setSituacao(EnumSituacaoNota situacao) { this.situacao = situacao; }
	public void setCodigoAntecipacao(EnumCodigoAntecipacao codigoAntecipacao) { this.codigoAntecipacao = codigoAntecipacao; }

	@Override
	public String getTipo() {
		// Places it at index 4 of GeradorSintegra's order, after 50 and 51.
		return "53";
	}

	@Override
	public String getLinha() {
		// 2 + 14 + 14 + 2 + 2 + 3 + 6 + 4 + 1 + 3 × 13 + 1 + 1 + 29 = 118, and the 8-character
		// date brings it to 126. The last 29 positions are a blank txt with no field behind them.
		return "53" + num(cnpj, 14) + txt(ie, 14) + data(data) + txt(uf, 2) + num(modelo, 2) + txt(serie, 3) + num(numero, 6) + num(cfop, 4) + txt(emitente, 1)
				+ valor(vrBaseICMS, 13, 2) + valor(vrICMSRetido, 13, 2) + valor(vrDespesasAcessorias, 13, 2) + txt(situacao, 1) + txt(codigoAntecipacao, 1) + txt("", 29);
	}
}
