/*
 * Holds the informant's CNPJ and a message, and renders the 88SME line as 5 + 14 + 34 + 73 blanks
 * = 126.
 */
package br.com.prisanor.sintegra.pojo;

/**
 * Register 88SME: the informant had no entries in the period.
 */
public class Registro88SME extends RegistroTipo {

	private String cnpj;
	private String mensagem;

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setMensagem(String mensagem) { this.mensagem = mensagem; }

	@Override
	public String getTipo() {
		return "88SME";
	}

	@Override
	public String getLinha() {
		return "88SME" + num(cnpj, 14) + txt(mensagem, 34) + txt("", 73);
	}
}
