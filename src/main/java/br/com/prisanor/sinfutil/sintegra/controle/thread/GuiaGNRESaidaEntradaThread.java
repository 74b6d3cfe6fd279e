/*
 * Supplies GuiaGNREDAO's findGuiaGNRE to the GuiaGNREThread cache, through one instance created on
 * first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.GuiaGNRE;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.GuiaGNREDAO;

import java.util.List;

public class GuiaGNRESaidaEntradaThread extends GuiaGNREThread {
	
	@Override
	protected List<GuiaGNRE> findGuiaGNRE() throws Exception {
		return GuiaGNREDAO.getInstance().findGuiaGNRE();
	}
	
	private GuiaGNRESaidaEntradaThread(){}
	
	private static GuiaGNREThread instance;

	/**
	 * Declared to return the base type, so callers see only GuiaGNREThread methods. It gives back
	 * the same instance on every later call.
	 */
	public static GuiaGNREThread getInstance() {
		if(instance == null)
			instance = new GuiaGNRESaidaEntradaThread();

		return instance;
	}

}
