/*
 * Feeds SaidaProdutoDAO's cancelled-products query into the EntradaSaidaProdutoThread list cache,
 * through one instance created on first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.SaidaProdutoDAO;

public class SaidaProdutoCanceladoThread extends EntradaSaidaProdutoThread {
	
	private static SaidaProdutoCanceladoThread instance;

	@Override
	protected Object findProdutos() throws Exception {
		return SaidaProdutoDAO.getInstance().findProdutosCancelados();
	}

	private SaidaProdutoCanceladoThread(){}

	/**
	 * Returns the same instance on every later call, so its list is shared until clean.
	 */
	public static SaidaProdutoCanceladoThread getInstance() {
		if(instance == null)
			instance = new SaidaProdutoCanceladoThread();

		return instance;
	}
}
