/*
 * Keeps an ordered list of distinct service codes.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.servico;

import java.util.ArrayList;
import java.util.List;

public class ServicoCtrl {

	private List<Integer> codigos = new ArrayList<Integer>();

	public List<Integer> getCodigos() {
		return codigos;
	}

	/**
	 * Null codes and codes already in the list are ignored, so each code appears once; the
	 * contains check scans the whole list.
	 */
	public void addCodigo(Integer codigo) {
		if (codigo == null) {
			return;
		}
		if (this.getCodigos().contains(codigo)) {
			return;
		}
		this.getCodigos().add(codigo);
	}

}
