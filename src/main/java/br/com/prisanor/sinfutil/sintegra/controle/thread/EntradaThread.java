/*
 * Supplies EntradaDAO's findEntradas to the EntradaSaidaThread cache, through one instance created
 * on first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaDAO;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaida;

import java.util.List;

public class EntradaThread extends EntradaSaidaThread {
	
	private static EntradaThread instance;

	@Override
	protected List<EntradaSaida> findEntradasSaidas() throws Exception {
		return EntradaDAO.getInstance().findEntradas();
	}

	private EntradaThread(){}

	/**
	 * Returns the same instance on every later call, so its list and map are shared until clean.
	 */
	public static EntradaThread getInstance() {
		if(instance == null)
			instance = new EntradaThread();

		return instance;
	}

}
