/*
 * Supplies the Banco do Brasil bank number and free field; subclasses override getCampoLivre and
 * reuse the 14-position block from getAgenciaContaCarteira (4 + 8 + 2).
 */
package br.com.prisanor.sinfutil.boleto;

import org.jboleto.JBoletoBean;
import org.jboleto.bancos.Banco;

/**
 * Banco do Brasil, convênio de 4 ou 6 dígitos: nosso número 11 (o convênio e a sequência), agência 4, conta 8 e
 * carteira 2.
 */
public class BancoBrasil extends Banco {

	public BancoBrasil(JBoletoBean boleto) {
		super(boleto);
	}

	public String getNumeroBanco() {
		return "001";
	}

	protected String getAgenciaContaCarteira() {
		return zeros(boleto.getAgencia(), 4) + zeros(boleto.getContaCorrente(), 8) + zeros(boleto.getCarteira(), 2);
	}

	protected String getCampoLivre() {
		// 11 positions for the nosso número plus that 14 make 25, the total every free-field
		// layout in this package reaches.
		return zeros(boleto.getNossoNumero(), 11) + getAgenciaContaCarteira();
	}
}
