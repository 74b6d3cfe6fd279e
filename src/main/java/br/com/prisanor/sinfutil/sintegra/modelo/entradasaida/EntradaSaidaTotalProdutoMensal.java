/*
 * Accumulates the items of one product, tax code and reference and sums them lazily for monthly
 * totals. Items go in through addProduto or setProdutos, and each total getter computes its sum
 * from the item list on its first call and caches it in its field, so items added after that call
 * are not reflected. The tax code string selects what is summed: "DESC" adds discounts, "CANC"
 * adds cancelled totals, and any other code adds the normal item value. The ICMS getters return
 * new zeros for codes that carry no ICMS.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import novelty.function.BigDecimalUtil;

public class EntradaSaidaTotalProdutoMensal {
    private String codProduto = null;
    private String aliquotaSituacaoTributaria = null;
    private String referencia = null;

    /**
     * Cached sums stay null until their getter first runs; after that the getter returns the
     * stored value without reading produtos again.
     */
    private BigDecimal quantidadeTotal = null;
    private BigDecimal vrTotal = null;
    private BigDecimal vrTotal61R = null;
    private BigDecimal icmsBaseCalculoTotal = null;
    private BigDecimal icmsVrImpostoTotal = null;

    /**
     * Created lazily by getProdutos; setProdutos can replace it or reset it to null, and the next
     * read then starts a fresh empty list.
     */
    private List<EntradaSaidaProduto> produtos = null;

    /**
     * Leaves every field null. The ICMS getters call equals on the tax code, and so do getVrTotal
     * and getVrTotal61R for each item, so the code must be set before those are read.
     */
    public EntradaSaidaTotalProdutoMensal(){

    }

    public EntradaSaidaTotalProdutoMensal(String codProduto, String aliquotaSituacaoTributaria, String referencia){
        super();

        this.setCodProduto(codProduto);
        this.setAliquotaSituacaoTributaria(aliquotaSituacaoTributaria);
        this.setReferencia(referencia);
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getAliquotaSituacaoTributaria() {
        return aliquotaSituacaoTributaria;
    }

    public void setAliquotaSituacaoTributaria(String aliquotaSituacaoTributaria) {
        this.aliquotaSituacaoTributaria = aliquotaSituacaoTributaria;
    }

    public String getCodProduto() {
        return codProduto;
    }

    public void setCodProduto(String codProduto) {
        this.codProduto = codProduto;
    }

    public List<EntradaSaidaProduto> getProdutos() {
        if ( produtos == null ){
            produtos = new ArrayList<>();
        }
        return produtos;
    }

    public void setProdutos(List<EntradaSaidaProduto> produtos) {
        this.produtos = produtos;
    }

    /**
     * Null items are skipped, so they never reach the totals.
     */
    public void addProduto(EntradaSaidaProduto entradaSaidaProduto){
        if ( entradaSaidaProduto != null ){
            getProdutos().add(entradaSaidaProduto);
        }
    }

    /**
     * Worked example: items with quantities 2 and 3 give 5, and an empty list gives 0.
     */
    public BigDecimal getQuantidadeTotal() {
        if ( quantidadeTotal == null ){
            quantidadeTotal = new BigDecimal(0);

            for ( EntradaSaidaProduto produto : getProdutos()){
                quantidadeTotal = quantidadeTotal.add(BigDecimalUtil.getVal(produto.getQuantidade()));
            }
        }
        return quantidadeTotal;
    }

    public BigDecimal getVrTotal() {
        if ( vrTotal == null ){
            vrTotal = new BigDecimal(0);

            for ( EntradaSaidaProduto produto : getProdutos()){
                // The code is tested inside the loop, so an empty list makes no comparison and
                // returns 0 even while the code is null. Example: code "DESC" with item discounts
                // 1.50 and 0.50 gives 2.00.
                if ( getAliquotaSituacaoTributaria().equals("DESC") ){
                    vrTotal = vrTotal.add(BigDecimalUtil.getVal(produto.calcularVrDesconto()));
                }else if ( getAliquotaSituacaoTributaria().equals("CANC") ){
                    vrTotal = vrTotal.add(BigDecimalUtil.getVal(produto.calcularVrTotalCancelado()));
                }else{
                    vrTotal = vrTotal.add(BigDecimalUtil.getVal(produto.calcularVrTotal()));
                }
            }
        }
        return vrTotal;
    }

    /**
     * Same as getVrTotal, except that ordinary codes sum the gross value (getVrBruto) instead of
     * calcularVrTotal. It keeps its own sum in vrTotal61R.
     */
    public BigDecimal getVrTotal61R() {
        // Filling this cache leaves vrTotal untouched, so the two sums are computed and kept
        // independently.
        if ( vrTotal61R == null ){
            vrTotal61R = new BigDecimal(0);

            for ( EntradaSaidaProduto produto : getProdutos()){
                if ( getAliquotaSituacaoTributaria().equals("DESC") ){
                    vrTotal61R = vrTotal61R.add(BigDecimalUtil.getVal(produto.calcularVrDesconto()));
                }else if ( getAliquotaSituacaoTributaria().equals("CANC") ){
                    vrTotal61R = vrTotal61R.add(BigDecimalUtil.getVal(produto.calcularVrTotalCancelado()));
                }else{
                    vrTotal61R = vrTotal61R.add(BigDecimalUtil.getVal(produto.getVrBruto()));
                }
            }
        }
        return vrTotal61R;
    }

    public BigDecimal getIcmsBaseCalculoTotal() {
        // Discount and cancellation groups report a zero base without touching the cache; any
        // other code sums each item's ICMS base once and caches it.
        if ( getAliquotaSituacaoTributaria().equals("DESC") ){
            return new BigDecimal(0);
        }else if ( getAliquotaSituacaoTributaria().equals("CANC") ){
            return new BigDecimal(0);
        }
        if ( icmsBaseCalculoTotal == null ){
            icmsBaseCalculoTotal = new BigDecimal(0);

            for ( EntradaSaidaProduto produto : getProdutos()){
                icmsBaseCalculoTotal = icmsBaseCalculoTotal.add(BigDecimalUtil.getVal(produto.getIcmsBaseCalculo()));
            }
        }
        return icmsBaseCalculoTotal;
    }

    public BigDecimal getIcmsVrImpostoTotal() {
        if ( getAliquotaSituacaoTributaria().equals("DESC") ){
            return new BigDecimal(0);
        }else if ( getAliquotaSituacaoTributaria().equals("CANC") ){
            return new BigDecimal(0);
        }else if ( getAliquotaSituacaoTributaria().equals("F") ){
            return new BigDecimal(0);
        }else if ( getAliquotaSituacaoTributaria().equals("N") ){
            return new BigDecimal(0);
        }else if ( getAliquotaSituacaoTributaria().equals("I") ){
            return new BigDecimal(0);
        }

        if ( icmsVrImpostoTotal == null ){
            icmsVrImpostoTotal = new BigDecimal(0);

            for ( EntradaSaidaProduto produto : getProdutos()){
                icmsVrImpostoTotal = icmsVrImpostoTotal.add(BigDecimalUtil.getVal(produto.getIcmsVrImposto()));
            }
        }
        return icmsVrImpostoTotal;
    }
}
