/*
 * Feeds SaidaServicosDAO's findProdutos into the EntradaSaidaProdutoThread list cache, through one
 * instance created on first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.SaidaServicosDAO;

public class SaidaServicoThread extends EntradaSaidaProdutoThread {
	
	private static SaidaServicoThread instance;

	@Override
	protected Object findProdutos() throws Exception {
		return SaidaServicosDAO.getInstance().findProdutos();
	}

	private SaidaServicoThread(){}

	/**
	 * Returns the same instance on every later call, so its list is shared until clean.
	 */
	public static SaidaServicoThread getInstance() {
		if(instance == null)
			instance = new SaidaServicoThread();

		return instance;
	}
}
