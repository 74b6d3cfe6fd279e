/*
 * Carries the boleto bean's data plus seven text fields set by the caller. Of these,
 * codigoOperacao and codigoFornecidoAgencia are read back by CaixaEconomica for its free field.
 */
package br.com.prisanor.sinfutil.boleto;

import org.jboleto.JBoletoBean;

/**
 * Bean que o BoletoFunc preenche: o do boleto mais os campos que só as classes do sinfutil usam.
 */
public class JBoletoSinf extends JBoletoBean {

	private String dataDocumento;
	private String dataProcessamento;
	private String aceite;
	private String especieDocumento;
	/**
	 * Fills the last 8 of the 25 Caixa free-field positions.
	 */
	private String codigoFornecidoAgencia;
	private String numConvenio;
	/**
	 * Fills the 3 positions right after the agency in the Caixa free field.
	 */
	private String codigoOperacao;

	public void setDataDocumento(String dataDocumento) {
		this.dataDocumento = dataDocumento;
	}

	public void setDataProcessamento(String dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}

	public void setAceite(String aceite) {
		this.aceite = aceite;
	}

	public void setEspecieDocumento(String especieDocumento) {
		this.especieDocumento = especieDocumento;
	}

	public String getCodigoFornecidoAgencia() {
		return codigoFornecidoAgencia;
	}

	public void setCodigoFornecidoAgencia(String codigoFornecidoAgencia) {
		this.codigoFornecidoAgencia = codigoFornecidoAgencia;
	}

	public void setNumConvenio(String numConvenio) {
		this.numConvenio = numConvenio;
	}

	public String getCodigoOperacao() {
		return codigoOperacao;
	}

	public void setCodigoOperacao(String codigoOperacao) {
		this.codigoOperacao = codigoOperacao;
	}
}
