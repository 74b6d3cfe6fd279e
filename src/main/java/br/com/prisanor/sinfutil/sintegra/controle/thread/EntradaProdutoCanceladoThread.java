/*
 * Feeds EntradaProdutoDAO's cancelled-products query into the cached list of
 * EntradaSaidaProdutoThread, through one instance created on first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaProdutoDAO;

public class EntradaProdutoCanceladoThread extends EntradaSaidaProdutoThread {
	
	private static EntradaProdutoCanceladoThread instance;

	@Override
	protected Object findProdutos() throws Exception {
		return EntradaProdutoDAO.getInstance().findProdutosCancelados();
	}

	private EntradaProdutoCanceladoThread(){}

	/**
	 * Returns the same instance on every later call, so its cached list is shared until clean.
	 */
	public static EntradaProdutoCanceladoThread getInstance() {
		if(instance == null)
			instance = new EntradaProdutoCanceladoThread();

		return instance;
	}
}
