/* Stand-in for the JBoleto library (boleto beans and bank layouts, served by no registry): only the members that sinfutil calls. */
package org.jboleto.bancos;

import org.jboleto.JBoletoBean;

public class Unibanco extends Banco {

	public Unibanco(JBoletoBean boleto) {
		super(boleto);
	}

	public String getNumeroBanco() {
		return "409";
	}

	/**
	 * Cobrança especial: "5", código do cliente 7, "00", nosso número 14 e seu dígito (módulo 11, pesos 2 a 9).
	 */
	protected String getCampoLivre() {
		String nossoNumero = zeros(boleto.getNossoNumero(), 14);
		return "5" + zeros(boleto.getCodCliente(), 7) + "00" + nossoNumero + boleto.getModulo11(nossoNumero, 9);
	}
}
