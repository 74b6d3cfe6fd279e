/*
 * Builds the Caixa free field from nosso número, agency, operation code and agency-supplied code:
 * 10 + 4 + 3 + 8 = 25 positions.
 */
package br.com.prisanor.sinfutil.boleto;

import org.jboleto.bancos.Banco;

/**
 * Caixa Econômica Federal: nosso número 10, agência 4, código da operação 3 e código fornecido pela agência 8.
 */
public class CaixaEconomica extends Banco {

	/**
	 * Typed as JBoletoSinf and hiding the inherited boleto, so getCampoLivre reaches the two extra
	 * getters without a cast.
	 */
	private JBoletoSinf boleto;

	public CaixaEconomica(JBoletoSinf boleto) {
		super(boleto);
		this.boleto = boleto;
	}

	public String getNumeroBanco() {
		return "104";
	}

	protected String getCampoLivre() {
		return zeros(boleto.getNossoNumero(), 10) + zeros(boleto.getAgencia(), 4) + zeros(boleto.getCodigoOperacao(), 3)
				+ zeros(boleto.getCodigoFornecidoAgencia(), 8);
	}
}
