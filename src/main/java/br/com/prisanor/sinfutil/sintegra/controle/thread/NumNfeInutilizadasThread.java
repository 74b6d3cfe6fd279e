/*
 * Caches the NfeInutilizadas list returned by a subclass's findNfeInutilizadas. It is fetched on
 * the worker thread only on the first getNfeInutilizadas call after construction or after clean.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.NfeInutilizadas;

import java.util.List;

public abstract class NumNfeInutilizadasThread extends BasicThread {

	private List<NfeInutilizadas> inutilizadas;

	public NumNfeInutilizadasThread() {

	}

	public List<NfeInutilizadas> getNfeInutilizadas() throws Exception {
		if (inutilizadas == null)
			inutilizadas = ((List<NfeInutilizadas>) runAndWaitReturn());

		return inutilizadas;
	}

	protected abstract Object findNfeInutilizadas() throws Exception;

	@Override
	protected Object executeRun() throws Exception {
		return findNfeInutilizadas();
	}

	public void clean() {
		inutilizadas = null;
	}

}
