/*
 * Supplies SaidaDAO's findSaidas to the EntradaSaidaThread cache, through one instance created on
 * first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaida;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.SaidaDAO;

import java.util.List;

public class SaidaThread extends EntradaSaidaThread {
	
	private static SaidaThread instance;

	@Override
	protected List<EntradaSaida> findEntradasSaidas() throws Exception {
		return SaidaDAO.getInstance().findSaidas();
	}

	private SaidaThread(){}

	/**
	 * Returns the same instance on every later call, so its list and map are shared until clean.
	 */
	public static SaidaThread getInstance() {
		if(instance == null)
			instance = new SaidaThread();

		return instance;
	}

}
