/*
 * Gives the caching ConhecimentoTransporteThread base its query,
 * ConhecimentoTransporteEntradaDAO's findConhecimento, through one instance created on first use.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.conhecimentotransporte.ConhecimentoTransporte;
import br.com.prisanor.sinfutil.sintegra.modelo.conhecimentotransporte.ConhecimentoTransporteEntradaDAO;

import java.util.List;

public class ConhecimentoTransporteEntradaThread extends ConhecimentoTransporteThread {
	
	private static ConhecimentoTransporteEntradaThread instance;

	@Override
	protected List<ConhecimentoTransporte> findConhecimento() throws Exception {
		return ConhecimentoTransporteEntradaDAO.getInstance().findConhecimento();
	}

	private ConhecimentoTransporteEntradaThread(){}

	/**
	 * Builds the instance on the first call and returns that same one afterwards, so its cached
	 * list and map are shared until clean is called.
	 */
	public static ConhecimentoTransporteEntradaThread getInstance() {
		if(instance == null)
			instance = new ConhecimentoTransporteEntradaThread();

		return instance;
	}

}
