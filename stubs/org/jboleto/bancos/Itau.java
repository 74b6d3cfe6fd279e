/* Stand-in for the JBoleto library (boleto beans and bank layouts, served by no registry): only the members that sinfutil calls. */
package org.jboleto.bancos;

import org.jboleto.JBoletoBean;

public class Itau extends Banco {

	public Itau(JBoletoBean boleto) {
		super(boleto);
	}

	public String getNumeroBanco() {
		return "341";
	}

	private String getAgenciaConta() {
		return zeros(boleto.getAgencia(), 4) + zeros(boleto.getContaCorrente(), 5);
	}

	/**
	 * DAC do nosso número: módulo 10 de agência 4, conta 5, carteira 3 e nosso número 8.
	 */
	public String getDacNossoNumero() {
		return boleto.getModulo10(getAgenciaConta() + zeros(boleto.getCarteira(), 3) + zeros(boleto.getNossoNumero(), 8));
	}

	/**
	 * Carteira 3, nosso número 8, seu DAC, agência 4, conta 5, DAC de agência e conta (módulo 10) e "000".
	 */
	protected String getCampoLivre() {
		return zeros(boleto.getCarteira(), 3) + zeros(boleto.getNossoNumero(), 8) + getDacNossoNumero() + getAgenciaConta()
				+ boleto.getModulo10(getAgenciaConta()) + "000";
	}
}
