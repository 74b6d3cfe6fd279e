/*
 * Caches the product list returned by a subclass's findProdutos. The list is fetched on the worker
 * thread only on the first getProdutos call after construction or after clean.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaidaProduto;

import java.util.List;

public abstract class EntradaSaidaProdutoThread extends BasicThread {

	private List<EntradaSaidaProduto> produtos;

	public EntradaSaidaProdutoThread() {

	}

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
