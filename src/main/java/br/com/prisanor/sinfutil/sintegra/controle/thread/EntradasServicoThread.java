/*
 * Feeds EntradaServicosDAO's findProdutos into the EntradaSaidaProdutoThread list cache, through
 * one instance created on first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaServicosDAO;

public class EntradasServicoThread extends EntradaSaidaProdutoThread {
	
	private static EntradasServicoThread instance;

	@Override
	protected Object findProdutos() throws Exception {
		return EntradaServicosDAO.getInstance().findProdutos();
	}

	private EntradasServicoThread(){}

	/**
	 * Returns the same instance on every later call, so its list is shared until clean.
	 */
	public static EntradasServicoThread getInstance() {
		if(instance == null)
			instance = new EntradasServicoThread();

		return instance;
	}
}
