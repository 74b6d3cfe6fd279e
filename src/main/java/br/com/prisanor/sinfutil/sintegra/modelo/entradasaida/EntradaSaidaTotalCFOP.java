/*
 * Holds running BigDecimal totals for one CFOP code. It sums PIS/COFINS, insurance, freight and
 * other accessory expenses through addTotais. All of these, plus the ICMS total, start at zero.
 * The ICMS and service totals change only through their setters, and the service total stays null
 * until it is set.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import java.math.BigDecimal;

public class EntradaSaidaTotalCFOP {

    private String cfop;

    private BigDecimal totalPisCofins;

    private BigDecimal totalSeguro;
    /**
     * Freight is zeroed here, while the other totals are zeroed in the constructor, so all four
     * summed totals are non-null before the first addTotais.
     */
    private BigDecimal totalFrete = new BigDecimal(0);
    private BigDecimal totalOutrasDespAc;
    private BigDecimal totalVrIcm;

    /**
     * This total has no initial value, so getTotalVrServico returns null until setTotalVrServico
     * is called.
     */
    private BigDecimal totalVrServico;

    public EntradaSaidaTotalCFOP(String cfop) {
        this.totalSeguro = new BigDecimal(0);
        this.totalPisCofins = new BigDecimal(0);
        this.totalOutrasDespAc = new BigDecimal(0);
        this.totalVrIcm = new BigDecimal(0);

        this.cfop = cfop;
    }

    /**
     * Argument order is PIS/COFINS, insurance, freight, other expenses, not the order of the
     * updates below. Two calls with (1, 2, 3, 4) leave totals of 2, 4, 6 and 8. Any null argument
     * makes BigDecimal.add throw NullPointerException.
     */
    public void addTotais(BigDecimal totalPisCofins, BigDecimal totalSeguro, BigDecimal totalFrete, BigDecimal totalOutrasDespAc) {
        this.totalFrete = this.totalFrete.add(totalFrete);
        this.totalSeguro = this.totalSeguro.add(totalSeguro);
        this.totalOutrasDespAc = this.totalOutrasDespAc.add(totalOutrasDespAc);
        this.totalPisCofins = this.totalPisCofins.add(totalPisCofins);
    }

    public String getCfop() {
        return cfop;
    }

    public void setCfop(String cfop) {
        this.cfop = cfop;
    }

    public BigDecimal getTotalPisCofins() {
        return totalPisCofins;
    }

    /**
     * Setters replace the accumulated value instead of adding to it.
     */
    public void setTotalPisCofins(BigDecimal totalPisCofins) {
        this.totalPisCofins = totalPisCofins;
    }

    public BigDecimal getTotalSeguro() {
        return totalSeguro;
    }

    public void setTotalSeguro(BigDecimal totalSeguro) {
        this.totalSeguro = totalSeguro;
    }

    public BigDecimal getTotalFrete() {
        return totalFrete;
    }

    public void setTotalFrete(BigDecimal totalFrete) {
        this.totalFrete = totalFrete;
    }

    public BigDecimal getTotalOutrasDespAc() {
        return totalOutrasDespAc;
    }

    public void setTotalOutrasDespAc(BigDecimal totalOutrasDespAc) {
        this.totalOutrasDespAc = totalOutrasDespAc;
    }

    public BigDecimal getTotalVrIcm() {
        return totalVrIcm;
    }

    public void setTotalVrIcm(BigDecimal totalVrIcm) {
        this.totalVrIcm = totalVrIcm;
    }

    public void setTotalVrServico(BigDecimal totalVrServico) {
        this.totalVrServico = totalVrServico;
    }

    public BigDecimal getTotalVrServico() {
        return totalVrServico;
    }
}
