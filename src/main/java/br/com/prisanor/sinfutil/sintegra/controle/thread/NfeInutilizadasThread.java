/*
 * Feeds NFeInutilizacaoDAO's findNFeInutilizacao into the NumNfeInutilizadasThread cache, through
 * one instance created on first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.NFeInutilizacaoDAO;

public class NfeInutilizadasThread extends NumNfeInutilizadasThread {
	
	private static NfeInutilizadasThread instance;

	@Override
	protected Object findNfeInutilizadas() throws Exception {
		return NFeInutilizacaoDAO.getInstance().findNFeInutilizacao();
	}

	private NfeInutilizadasThread(){}

	/**
	 * Returns the same instance on every later call, so its list is shared until clean.
	 */
	public static NfeInutilizadasThread getInstance() {
		if(instance == null)
			instance = new NfeInutilizadasThread();

		return instance;
	}

}
