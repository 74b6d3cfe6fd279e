/*
 * Feeds SaidaProdutoDAO's findProdutos into the EntradaSaidaProdutoThread list cache, through one
 * instance created on first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.SaidaProdutoDAO;

public class SaidaProdutoThread extends EntradaSaidaProdutoThread {
	
	private static SaidaProdutoThread instance;

	@Override
	protected Object findProdutos() throws Exception {
		return SaidaProdutoDAO.getInstance().findProdutos();
	}

	private SaidaProdutoThread(){}

	/**
	 * Returns the same instance on every later call, so its list is shared until clean.
	 */
	public static SaidaProdutoThread getInstance() {
		if(instance == null)
			instance = new SaidaProdutoThread();

		return instance;
	}
}
