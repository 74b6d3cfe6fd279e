/*
 * Gives the caching ConhecimentoTransporteThread base its query, ConhecimentoTransporteSaidaDAO's
 * findConhecimento, through one instance created on first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.conhecimentotransporte.ConhecimentoTransporte;
import br.com.prisanor.sinfutil.sintegra.modelo.conhecimentotransporte.ConhecimentoTransporteSaidaDAO;

import java.util.List;

public class ConhecimentoTransporteSaidaThread extends ConhecimentoTransporteThread {
	
	private static ConhecimentoTransporteSaidaThread instance;

	@Override
	protected List<ConhecimentoTransporte> findConhecimento() throws Exception {
		return ConhecimentoTransporteSaidaDAO.getInstance().findConhecimento();
	}

	private ConhecimentoTransporteSaidaThread(){}

	/**
	 * Builds the instance on the first call and returns that same one afterwards, so its cached
	 * list and map are shared until clean is called.
	 */
	public static ConhecimentoTransporteSaidaThread getInstance() {
		if(instance == null)
			instance = new ConhecimentoTransporteSaidaThread();

		return instance;
	}

}
