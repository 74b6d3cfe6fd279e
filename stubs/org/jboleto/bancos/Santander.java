/* Stand-in for the JBoleto library (boleto beans and bank layouts, served by no registry): only the members that sinfutil calls. */
package org.jboleto.bancos;

import org.jboleto.JBoletoBean;

/**
 * O Santander do sinfutil refaz todo o cálculo; aqui fica só o bean.
 */
public class Santander {

	protected JBoletoBean boleto;

	public Santander(JBoletoBean boleto) {
		this.boleto = boleto;
	}
}
