/*
 * Gives subclasses instance methods that forward to the static ParametroComunicacao, so every
 * subclass reads the same loaded keys and writes the same return file.
 */
package br.com.prisanor.sinfutillib.comunicacao;

/**
 * Base das classes que o SINF chama: lê as chaves do arquivo de requisição e grava o arquivo de
 * retorno.
 */
public abstract class BasicProperties {

	public String getProperty(String chave) {
		return ParametroComunicacao.getProperty(chave);
	}

	public void salvarArquivoRetorno() {
		ParametroComunicacao.salvarArquivoRetorno();
	}

	public void salvarArquivoRetorno(String texto) {
		ParametroComunicacao.salvarArquivoRetorno(texto);
	}
}
