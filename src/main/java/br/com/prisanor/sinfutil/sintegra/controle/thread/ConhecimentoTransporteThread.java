/*
 * Loads the ConhecimentoTransporte list on the BasicThread worker and caches it, and can also
 * build from it a map keyed by identificacao. Each getter sets montarMap just before
 * runAndWaitReturn, and executeRun reads it to decide which of the two results to produce. clean
 * drops both caches, so the next getter call queries again.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.conhecimentotransporte.ConhecimentoTransporte;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ConhecimentoTransporteThread extends BasicThread {

	private List<ConhecimentoTransporte> conhecimentoTransporte;
	private Map<String, ConhecimentoTransporte> conhecimentoTransporteMap;
	private boolean montarMap;



	public List<ConhecimentoTransporte> getConhecimentoTransporte() throws Exception {
		if (conhecimentoTransporte == null) {
			// Reset here because an earlier map build leaves the flag true.
			montarMap = false;
			conhecimentoTransporte = ((List<ConhecimentoTransporte>) runAndWaitReturn());
		}

		return conhecimentoTransporte;
	}

	public Map<String, ConhecimentoTransporte> getConhecimentoTransporteMap() throws Exception {
		if (conhecimentoTransporteMap == null) {
			// Filling the list cache first means the map branch of executeRun only reads that
			// cache.
			getConhecimentoTransporte();
			montarMap = true;
			conhecimentoTransporteMap = ((Map<String, ConhecimentoTransporte>) runAndWaitReturn());
		}

		return conhecimentoTransporteMap;
	}

	protected abstract List<ConhecimentoTransporte> findConhecimento() throws Exception;

	@Override
	protected Object executeRun() throws Exception {
		// Map mode builds on the list, which the map getter loads first. A repeated identificacao
		// keeps the last entry.
		if (!montarMap)
			return findConhecimento();
		else {
			Map<String, ConhecimentoTransporte> r = new HashMap<String, ConhecimentoTransporte>();

			for (ConhecimentoTransporte es : getConhecimentoTransporte()) {
				r.put(es.getIdentificacao(), es);
			}

			return r;
		}
	}

	public void clean() {
		conhecimentoTransporte = null;
		conhecimentoTransporteMap = null;
	}

}
