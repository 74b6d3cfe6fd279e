/*
 * Builds the free field from the client code in 6 positions, the nosso número in 17 and the fixed
 * "21": 6 + 17 + 2 = 25. Agency, account and carteira are not used.
 */
package br.com.prisanor.sinfutil.boleto;

import org.jboleto.JBoletoBean;

/**
 * Banco do Brasil, cobrança sem registro com convênio (código do cliente) de 6 dígitos e nosso número livre de 17:
 * convênio 6, nosso número 17 e o serviço "21".
 */
public class BancoBrasilConvenio7SemRegistro extends BancoBrasil {

	public BancoBrasilConvenio7SemRegistro(JBoletoBean boleto) {
		super(boleto);
	}

	protected String getCampoLivre() {
		return zeros(boleto.getCodCliente(), 6) + zeros(boleto.getNossoNumero(), 17) + "21";
	}
}
