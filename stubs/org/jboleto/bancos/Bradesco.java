/* Stand-in for the JBoleto library (boleto beans and bank layouts, served by no registry): only the members that sinfutil calls. */
package org.jboleto.bancos;

import org.jboleto.JBoletoBean;

public class Bradesco extends Banco {

	public Bradesco(JBoletoBean boleto) {
		super(boleto);
	}

	public String getNumeroBanco() {
		return "237";
	}

	/**
	 * Agência 4, carteira 2, nosso número 11, conta 7 e "0".
	 */
	protected String getCampoLivre() {
		return zeros(boleto.getAgencia(), 4) + zeros(boleto.getCarteira(), 2) + zeros(boleto.getNossoNumero(), 11)
				+ zeros(boleto.getContaCorrente(), 7) + "0";
	}
}
