/*
 * Extends the library's Unibanco boleto so the nosso numero check digit is computed with leading
 * zeros dropped, passing 9 to getModulo11.
 */
package br.com.prisanor.sinfutil.boleto;

import org.jboleto.JBoletoBean;

public class Unibanco extends org.jboleto.bancos.Unibanco
{

	private JBoletoBean boleto;
	
	public Unibanco(JBoletoBean boleto)
	{
		super(boleto);
		this.boleto = boleto;
	}
	
	public String getDvNossoNumero()
    {
    	return boleto.getModulo11(String.valueOf(Long.parseLong(boleto.getNossoNumero())), 9);
    }
}
