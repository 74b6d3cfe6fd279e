/*
 * Holds the informant's address and contact values and renders them as the type 11 line, which
 * GeradorSintegra places right after register 10.
 */
package br.com.prisanor.sintegra.pojo;

/**
 * Register 11: complementary data of the informant.
 */
public class Registro11 extends RegistroTipo {

	private String logradouro;
	private String numero;
	private String complemento;
	private String bairro;
	private String cep;
	private String nomeContato;
	private String telefone;

	public void setLogradouro(String logradouro) { this.logradouro = logradouro; }
	public void setNumero(String numero) { this.numero = numero; }
	public void setComplemento(String complemento) { this.complemento = complemento; }
	public void setBairro(String bairro) { this.bairro = bairro; }
	public void setCep(String cep) { this.cep = cep; }
	public void setNomeContato(String nomeContato) { this.nomeContato = nomeContato; }
	public void setTelefone(String telefone) { this.telefone = telefone; }

	@Override
	public String getTipo() {
		return "11";
	}

	@Override
	public String getLinha() {
		// Widths 2 + 34 + 5 + 22 + 15 + 8 + 28 + 12 = 126. Number, CEP and telephone go through
		// num, the rest through txt.
		return "11" + txt(logradouro, 34) + num(numero, 5) + txt(complemento, 22) + txt(bairro, 15) + num(cep, 8) + txt(nomeContato, 28) + num(telefone, 12);
	}
}
