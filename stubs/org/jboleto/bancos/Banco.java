/* Stand-in for the JBoleto library (boleto beans and bank layouts, served by no registry): only the members that sinfutil calls. */
package org.jboleto.bancos;

import org.jboleto.JBoletoBean;

/**
 * Código de barras e linha digitável no padrão FEBRABAN; cada banco dá o número e o campo livre (25 dígitos).
 */
public abstract class Banco {

	protected JBoletoBean boleto;

	public Banco(JBoletoBean boleto) {
		this.boleto = boleto;
	}

	public abstract String getNumeroBanco();

	protected abstract String getCampoLivre();

	/**
	 * Banco, moeda, dígito geral (módulo 11; 0, 1 e 10 dão 1), fator de vencimento, valor e campo livre.
	 */
	public String getCodigoBarras() {
		String campo = getNumeroBanco() + boleto.getMoeda() + boleto.getFatorVencimento() + boleto.getValorTitulo() + getCampoLivre();
		String dv = boleto.getModulo11(campo, 9);
		return campo.substring(0, 4) + (dv.equals("0") ? "1" : dv) + campo.substring(4);
	}

	/**
	 * Três campos com dígito módulo 10, o dígito geral, o fator e o valor.
	 */
	public String getLinhaDigitavel() {
		String livre = getCampoLivre();
		String campo1 = getNumeroBanco() + boleto.getMoeda() + livre.substring(0, 5);
		String campo2 = livre.substring(5, 15);
		String campo3 = livre.substring(15);
		campo1 += boleto.getModulo10(campo1);
		campo2 += boleto.getModulo10(campo2);
		campo3 += boleto.getModulo10(campo3);
		return campo1.substring(0, 5) + "." + campo1.substring(5) + "  " + campo2.substring(0, 5) + "." + campo2.substring(5) + "  "
				+ campo3.substring(0, 5) + "." + campo3.substring(5) + "  " + getCodigoBarras().charAt(4) + "  "
				+ boleto.getFatorVencimento() + boleto.getValorTitulo();
	}

	/**
	 * Completa com zeros à esquerda; um texto maior fica como está (e o tamanho final acusa o erro).
	 */
	protected static String zeros(String valor, int tamanho) {
		return "0".repeat(Math.max(0, tamanho - valor.length())) + valor;
	}
}
