/*
 * Uses the same layout as 88SME under a different type code: CNPJ in 14 positions, message in 34
 * and 73 blanks, for 126 in all.
 */
package br.com.prisanor.sintegra.pojo;

/**
 * Register 88SMS: the informant had no outgoing documents in the period.
 */
public class Registro88SMS extends RegistroTipo {

	private String cnpj;
	private String mensagem;

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setMensagem(String mensagem) { this.mensagem = mensagem; }

	@Override
	public String getTipo() {
		return "88SMS";
	}

	@Override
	public String getLinha() {
		return "88SMS" + num(cnpj, 14) + txt(mensagem, 34) + txt("", 73);
	}
}
