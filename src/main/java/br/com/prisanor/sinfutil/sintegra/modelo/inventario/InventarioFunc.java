/*
 * Finds in a loaded inventory list the first line whose product code equals the given one, or
 * null.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.inventario;

import java.util.List;

import novelty.function.UtilFunc;

public class InventarioFunc {

	public static Inventario getInventarioProduto(List<Inventario> inventarios, String codProduto) {
		
		// A null list, an empty list or a blank code returns null.
		if ((inventarios == null) || (inventarios.size() <= 0) || (UtilFunc.isClear(codProduto)) ) return null;
		
		for(Inventario inventario : inventarios) {
			if (inventario.getCodigoProduto().equals(codProduto)) {
				return inventario;
			}
		}
		
		return null;
	}
}
