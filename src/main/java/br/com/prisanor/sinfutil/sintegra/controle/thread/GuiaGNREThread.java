/*
 * Loads GuiaGNRE records on the worker thread and caches them as a list, and on request as a map
 * keyed by identificacao. montarMap, set just before each run, tells executeRun which result to
 * build, and clean clears both caches for a fresh query.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.GuiaGNRE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class GuiaGNREThread extends BasicThread {

	private List<GuiaGNRE> guiaGNRE;
	private Map<String, GuiaGNRE> guiaGNREMap;
	private boolean montarMap;



	public List<GuiaGNRE> getGuiaGNRE() throws Exception {
		if (guiaGNRE == null) {
			// Reset because an earlier map build leaves the flag true.
			montarMap = false;
			guiaGNRE = ((List<GuiaGNRE>) runAndWaitReturn());
		}

		return guiaGNRE;
	}

	public Map<String, GuiaGNRE> getGuiaGNREMap() throws Exception {
		if (guiaGNREMap == null) {
			// Fills the list cache before map mode, so the loop in executeRun reads the cached
			// list.
			getGuiaGNRE();
			montarMap = true;
			guiaGNREMap = ((Map<String, GuiaGNRE>) runAndWaitReturn());
		}

		return guiaGNREMap;
	}

	protected abstract List<GuiaGNRE> findGuiaGNRE() throws Exception;

	@Override
	protected Object executeRun() throws Exception {
		if (!montarMap)
			return findGuiaGNRE();
		else {
			Map<String, GuiaGNRE> r = new HashMap<String, GuiaGNRE>();

			for (GuiaGNRE es : getGuiaGNRE()) {
				// A repeated identificacao overwrites the earlier entry, so the map keeps the
				// later guide.
				r.put(es.getIdentificacao(), es);
			}

			return r;
		}
	}

	public void clean() {
		guiaGNRE = null;
		guiaGNREMap = null;
	}

}
