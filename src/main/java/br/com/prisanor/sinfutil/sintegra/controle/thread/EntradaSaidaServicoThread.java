/*
 * Repeats the parent's lazy product-list cache using a list field of its own. getProdutos and
 * clean here read and reset that field, and the parent's field is left unchanged.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaidaProduto;

import java.util.List;

public abstract class EntradaSaidaServicoThread extends EntradaSaidaProdutoThread {

	private List<EntradaSaidaProduto> produtos;

	@Override
	public List<EntradaSaidaProduto> getProdutos() throws Exception {
		if (produtos == null)
			produtos = ((List<EntradaSaidaProduto>) runAndWaitReturn());

		return produtos;
	}

	protected abstract Object findProdutos() throws Exception;

	@Override
	protected Object executeRun() throws Exception {
		return findProdutos();
	}

	public void clean() {
		produtos = null;
	}

}
