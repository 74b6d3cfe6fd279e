/*
 * Feeds EntradaProdutoDAO's findProdutos into the cached list of EntradaSaidaProdutoThread,
 * through one instance created on first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaProdutoDAO;

public class EntradaProdutoThread extends EntradaSaidaProdutoThread {
	
	private static EntradaProdutoThread instance;

	@Override
	protected Object findProdutos() throws Exception {
		return EntradaProdutoDAO.getInstance().findProdutos();
	}

	private EntradaProdutoThread(){}

	/**
	 * Returns the same instance on every later call, so its list is shared until clean.
	 */
	public static EntradaProdutoThread getInstance() {
		if(instance == null)
			instance = new EntradaProdutoThread();

		return instance;
	}
}
