/*
 * Holds one product line of a refund purchase entry: quantity, unit price, discount, ICMS and
 * ICMS-ST bases, rates and values, IPI, origin and tax codes, fiscal code and product code.
 * RessarcimentoSTEntradaProdutoDAO fills it. Two values are derived on each read and never cached:
 * the rounded gross total and the combined CST code.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.ressarcimentost;

import java.math.BigDecimal;

import novelty.datacontrol.pojo.BasicPojo;
import novelty.function.BigDecimalUtil;
import novelty.function.UtilFunc;

public class RessarcimentoSTEntradaProduto extends BasicPojo {

	private static final long serialVersionUID = 7379993232664388089L;

	/**
	 * Links to the owning entry, filled by the DAO from column ID_RESSARCIMENTOICMSSTCOMPRA.
	 */
	private Long idRessarcimentoICMSSTEntrada;
	private String nempresa;
	private String referencia;
	private String data;
	private Integer nseqCompras;
	/**
	 * Together with company, reference, date and nseqCompras, this identifies the purchase product
	 * row the DAO joins on.
	 */
	private Integer nseqComprasProdutos;
	private BigDecimal quantidade;
	private BigDecimal vrUnitario;
	private BigDecimal vrDesconto;
	private BigDecimal vrBaseICMS;
	private BigDecimal aliqICMS;
	private BigDecimal vrICMS;
	private BigDecimal vrBaseICMSST;
	private BigDecimal vrICMSST;
	private BigDecimal aliqICMSST;
	private BigDecimal vrIPI;
	/**
	 * May come from the first character of the purchase product's CODCSOSN rather than from its
	 * own origin column, depending on what the DAO selects.
	 */
	private String codOriMerc;
	private String codTribICMS;
	/**
	 * Filled from the purchase product's CODFISCALPROD column.
	 */
	private String cfop;
	private String codProduto;

	/**
	 * Multiplies quantity by unit price and rounds to two decimals with BigDecimalUtil.getRound;
	 * the discount is not subtracted. Both values must be non-null, or the multiply throws
	 * NullPointerException. For example, 3 × 1.255 = 3.765, which is then rounded to two places.
	 */
	public BigDecimal getVrTotalBruto() {
		return BigDecimalUtil.getRound(getQuantidade().multiply(getVrUnitario()), 2);
	}
	public String getCodProduto() {
		return codProduto;
	}
	public void setCodProduto(String codProduto) {
		this.codProduto = codProduto;
	}
	/**
	 * Joins the origin code and the tax code into one string, so "1" and "02" give "102". It
	 * returns null when UtilFunc.isClear reports either part, so a partial code is never returned.
	 */
	public String getCST() {
		if(UtilFunc.isClear(getCodOriMerc()) || UtilFunc.isClear(getCodTribICMS()))
			return null;
		else
			return getCodOriMerc().concat(getCodTribICMS());
	}
	public String getNempresa() {
		return nempresa;
	}
	public void setNempresa(String nempresa) {
		this.nempresa = nempresa;
	}
	public String getReferencia() {
		return referencia;
	}
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public Integer getNseqCompras() {
		return nseqCompras;
	}
	public void setNseqCompras(Integer nseqCompras) {
		this.nseqCompras = nseqCompras;
	}
	public Long getIdRessarcimentoICMSSTEntrada() {
		return idRessarcimentoICMSSTEntrada;
	}
	public void setIdRessarcimentoICMSSTEntrada(Long idRessarcimentoICMSSTEntrada) {
		this.idRessarcimentoICMSSTEntrada = idRessarcimentoICMSSTEntrada;
	}

	public Integer getNseqComprasProdutos() {
		return nseqComprasProdutos;
	}
	public void setNseqComprasProdutos(Integer nseqComprasProdutos) {
		this.nseqComprasProdutos = nseqComprasProdutos;
	}
	public BigDecimal getQuantidade() {
		return quantidade;
	}
	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}
	public BigDecimal getVrUnitario() {
		return vrUnitario;
	}
	public void setVrUnitario(BigDecimal vrUnitario) {
		this.vrUnitario = vrUnitario;
	}

	public BigDecimal getVrDesconto() {
		return vrDesconto;
	}
	public void setVrDesconto(BigDecimal vrDesconto) {
		this.vrDesconto = vrDesconto;
	}
	public BigDecimal getVrBaseICMS() {
		return vrBaseICMS;
	}
	public void setVrBaseICMS(BigDecimal vrBaseICMS) {
		this.vrBaseICMS = vrBaseICMS;
	}
	public BigDecimal getAliqICMS() {
		return aliqICMS;
	}
	public void setAliqICMS(BigDecimal aliqICMS) {
		this.aliqICMS = aliqICMS;
	}
	public BigDecimal getVrICMS() {
		return vrICMS;
	}
	public void setVrICMS(BigDecimal vrICMS) {
		this.vrICMS = vrICMS;
	}
	public BigDecimal getVrBaseICMSST() {
		return vrBaseICMSST;
	}
	public void setVrBaseICMSST(BigDecimal vrBaseICMSST) {
		this.vrBaseICMSST = vrBaseICMSST;
	}
	public BigDecimal getVrICMSST() {
		return vrICMSST;
	}
	public void setVrICMSST(BigDecimal vrICMSST) {
		this.vrICMSST = vrICMSST;
	}
	public BigDecimal getAliqICMSST() {
		return aliqICMSST;
	}
	public void setAliqICMSST(BigDecimal aliqICMSST) {
		this.aliqICMSST = aliqICMSST;
	}
	public BigDecimal getVrIPI() {
		return vrIPI;
	}
	public void setVrIPI(BigDecimal vrIPI) {
		this.vrIPI = vrIPI;
	}
	public String getCodOriMerc() {
		return codOriMerc;
	}
	public void setCodOriMerc(String codOriMerc) {
		this.codOriMerc = codOriMerc;
	}
	public String getCodTribICMS() {
		return codTribICMS;
	}
	public void setCodTribICMS(String codTribICMS) {
		this.codTribICMS = codTribICMS;
	}
	public String getCfop() {
		return cfop;
	}
	public void setCfop(String cfop) {
		this.cfop = cfop;
	}

}
