/*
 * Changes two hooks of SintegraGeracao: the reported title becomes CALIMA, and the list of records
 * not generated is never shown.
 */
package br.com.prisanor.sinfutil.sintegra.controle;

/**
 * Geração para o CALIMA: a do SINTEGRA, com as linhas de serviço que SintegraGeracao acrescenta
 * quando isGerarCalima.
 */
public class SintegraGeracaoCalima extends SintegraGeracao {

	@Override
	protected String getTitulo() {
		return "CALIMA";
	}

	/**
	 * A lista fixa fala dos registros que o sistema não gera para o SINTEGRA.
	 */
	@Override
	protected boolean isMostrarRegistrosNaoGerados() {
		return false;
	}
}
