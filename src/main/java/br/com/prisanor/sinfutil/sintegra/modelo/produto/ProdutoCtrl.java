/*
 * Collects distinct, non-blank product codes in the order they are added. ProdutoDAO later filters
 * its query results against this list.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.produto;

import java.util.ArrayList;
import java.util.List;

import novelty.function.UtilFunc;

public class ProdutoCtrl {

    private List<String> codigos = new ArrayList<String>();

    public ProdutoCtrl() {
        super();
    }

    /**
     * Returns the live list rather than a copy, so ProdutoDAO's in-place sort reorders it for
     * every holder.
     */
    public List<String> getCodigos() {
        return codigos;
    }

    /**
     * Skips blank and repeated codes, so adding "10", "10" and "" leaves just ["10"].
     */
    public void addCodigo(String codigo) {
        if (UtilFunc.isClear(codigo)) {
            return;
        }

        if (getCodigos().contains(codigo)) {
            return;
        }

        getCodigos().add(codigo);
    }

}
