/*
 * Plain data bean for one product or service line used in Sintegra output. It holds identity and
 * description, IPI and ICMS data, ICMS ST values, barcodes and ISS data. It extends BasicPojo and
 * has no logic of its own: ProdutoDAO fills each field from the column names mapped in its
 * configureMap, and the getters and setters only read and write the fields.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.produto;

import java.math.BigDecimal;

import novelty.datacontrol.pojo.BasicPojo;

public class Produto extends BasicPojo {

    private static final long serialVersionUID = 2635788231736808615L;

    /**
     * This is the key matched against the codes gathered in ProdutoCtrl. For services, ProdutoDAO
     * fills it with NSEQSERVICOS cast to text, so products and services are both compared as
     * strings.
     */
    private String codigoProduto;
    private String ncm;
    private String descricao;
    private String unidadeMedida;
    private BigDecimal ipiAliquota;
    /**
     * Primitive booleans read false when never set, while the BigDecimal and Integer fields stay
     * null.
     */
    private boolean ipiIsento;
    private boolean ipiTrabSaida;

    private boolean icmsIsento;
    /**
     * Filled from the PRODUTOSALIQUOTAS row whose UF equals the UF of the company's city. When the
     * product has no such row, the subquery yields SQL null for this column.
     */
    private BigDecimal icmsAliquota;
    private BigDecimal icmsPercReducao;

    // para o ICMS ST
    private BigDecimal vrBaseCalcUnitSTSintegra;
    private boolean substitutoTributario;
    /**
     * Count of the product's PRODUTOSALIQUOTAS rows with PERMARGAGREG above zero, taken within the
     * same company. Service rows always carry 0 here.
     */
    private Integer totalRegPercST;

    // codigo de barras
    private String codigoBarras;
    private String gtin;

    // informacoes dos servicos
    private String tipoServico;
    /**
     * Kept as text rather than boolean, because the DAO maps F_ISENTOISS as a string and product
     * rows carry the literal 'F' in that column.
     */
    private String isentoISS;
    /**
     * Product rows always get 0.00 here; only service rows read the value from SERVICOS.
     */
    private BigDecimal aliquotaISS;

    /**
     * Holds '0' for a product row and '1' for a service row, as set by the literal TIPOSERVICO
     * column in each ProdutoDAO query.
     */
    public String getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(String tipoServico) {
        this.tipoServico = tipoServico;
    }

    public String getIsentoISS() {
        return isentoISS;
    }

    public void setIsentoISS(String isentoISS) {
        this.isentoISS = isentoISS;
    }

    public BigDecimal getAliquotaISS() {
        return aliquotaISS;
    }

    public void setAliquotaISS(BigDecimal aliquotaISS) {
        this.aliquotaISS = aliquotaISS;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public boolean isSubstitutoTributario() {
        return substitutoTributario;
    }

    public void setSubstitutoTributario(boolean substitutoTributario) {
        this.substitutoTributario = substitutoTributario;
    }

    public Integer getTotalRegPercST() {
        return totalRegPercST;
    }

    public void setTotalRegPercST(Integer totalRegPercST) {
        this.totalRegPercST = totalRegPercST;
    }

    public BigDecimal getVrBaseCalcUnitSTSintegra() {
        return vrBaseCalcUnitSTSintegra;
    }

    public void setVrBaseCalcUnitSTSintegra(BigDecimal vrBaseCalcUnitSTSintegra) {
        this.vrBaseCalcUnitSTSintegra = vrBaseCalcUnitSTSintegra;
    }

    public String getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(String codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public String getNcm() {
        return ncm;
    }

    public void setNcm(String ncm) {
        this.ncm = ncm;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public BigDecimal getIpiAliquota() {
        return ipiAliquota;
    }

    public void setIpiAliquota(BigDecimal ipiAliquota) {
        this.ipiAliquota = ipiAliquota;
    }

    public BigDecimal getIcmsAliquota() {
        return icmsAliquota;
    }

    public void setIcmsAliquota(BigDecimal icmsAliquota) {
        this.icmsAliquota = icmsAliquota;
    }

    public BigDecimal getIcmsPercReducao() {
        return icmsPercReducao;
    }

    public void setIcmsPercReducao(BigDecimal icmsPercReducao) {
        this.icmsPercReducao = icmsPercReducao;
    }

    public boolean isIpiIsento() {
        return ipiIsento;
    }

    public void setIpiIsento(boolean ipiIsento) {
        this.ipiIsento = ipiIsento;
    }

    public boolean isIpiTrabSaida() {
        return ipiTrabSaida;
    }

    public void setIpiTrabSaida(boolean ipiTrabSaida) {
        this.ipiTrabSaida = ipiTrabSaida;
    }

    public boolean isIcmsIsento() {
        return icmsIsento;
    }

    public void setIcmsIsento(boolean icmsIsento) {
        this.icmsIsento = icmsIsento;
    }

    public String getGtin() {
        return gtin;
    }

    public void setGtin(String gtin) {
        this.gtin = gtin;
    }

}
