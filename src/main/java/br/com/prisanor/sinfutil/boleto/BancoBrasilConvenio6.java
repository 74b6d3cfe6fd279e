/*
 * Replaces the free field with the client code, a five-position nosso número and the inherited
 * agency block: 6 + 5 + 14 = 25 positions.
 */
package br.com.prisanor.sinfutil.boleto;

import org.jboleto.JBoletoBean;

/**
 * Banco do Brasil, convênio (código do cliente) de 5 ou 6 dígitos: convênio 6, nosso número 5, agência 4, conta 8 e
 * carteira 2.
 */
public class BancoBrasilConvenio6 extends BancoBrasil {

	public BancoBrasilConvenio6(JBoletoBean boleto) {
		super(boleto);
	}

	protected String getCampoLivre() {
		return zeros(boleto.getCodCliente(), 6) + zeros(boleto.getNossoNumero(), 5) + getAgenciaContaCarteira();
	}
}
