/*
 * Builds a free field with no agency or account: six literal zeros, then client code, nosso número
 * and carteira, 6 + 7 + 10 + 2 = 25 positions.
 */
package br.com.prisanor.sinfutil.boleto;

import org.jboleto.JBoletoBean;

/**
 * Banco do Brasil, convênio (código do cliente) de 7 dígitos: "000000", convênio 7, nosso número 10 e carteira 2.
 */
public class BancoBrasilConvenio7 extends BancoBrasil {

	public BancoBrasilConvenio7(JBoletoBean boleto) {
		super(boleto);
	}

	protected String getCampoLivre() {
		return "000000" + zeros(boleto.getCodCliente(), 7) + zeros(boleto.getNossoNumero(), 10) + zeros(boleto.getCarteira(), 2);
	}
}
