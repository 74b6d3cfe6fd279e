/*
 * Fetches EntradaSaida records through a subclass's findEntradasSaidas on the worker thread and
 * caches the list. It also builds, on demand, a map keyed by identificacao from that list.
 * montarMap, set by each getter right before runAndWaitReturn, decides which result executeRun
 * returns, and clean discards both caches.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaida;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class EntradaSaidaThread extends BasicThread {

	private List<EntradaSaida> entradasSaidas;
	private Map<String, EntradaSaida> entradasSaidasMap;
	private boolean montarMap;



	public List<EntradaSaida> getEntradasSaidas() throws Exception {
		if (entradasSaidas == null) {
			// Reset because an earlier map build leaves the flag true.
			montarMap = false;
			entradasSaidas = ((List<EntradaSaida>) runAndWaitReturn());
		}

		return entradasSaidas;
	}

	/**
	 * Loads the list first, so that executeRun, in map mode, reuses it without a nested run on this
	 * object.
	 */
	public Map<String, EntradaSaida> getEntradasSaidasMap() throws Exception {
		if (entradasSaidasMap == null) {
			getEntradasSaidas();
			montarMap = true;
			entradasSaidasMap = ((Map<String, EntradaSaida>) runAndWaitReturn());
		}

		return entradasSaidasMap;
	}

	protected abstract List<EntradaSaida> findEntradasSaidas() throws Exception;

	@Override
	protected Object executeRun() throws Exception {
		if (!montarMap)
			return findEntradasSaidas();
		else {
			Map<String, EntradaSaida> r = new HashMap<String, EntradaSaida>();

			for (EntradaSaida es : getEntradasSaidas()) {
				// If two records share the identificacao "X", put replaces the first one. The map
				// then holds one entry for "X", the later record, and has fewer entries than the
				// list.
				r.put(es.getIdentificacao(), es);
			}

			return r;
		}
	}

	public void clean() {
		entradasSaidas = null;
		entradasSaidasMap = null;
	}

}
