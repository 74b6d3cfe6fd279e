/*
 * Holds one product line of a stock inventory, together with the tax identifiers of the owning
 * company and of the goods holder, as read by InventarioDAO. Unit price times quantity gives the
 * line total, and a missing possession code reads as 1.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.inventario;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumCodigoPosse;

import java.math.BigDecimal;

import novelty.datacontrol.pojo.BasicPojo;

public class Inventario extends BasicPojo {

	private static final long serialVersionUID = 2635788231736808615L;
	
	
	private String nempresa;
	/**
	 * Reference date as a string, already formatted by the query in InventarioDAO.
	 */
	private String data;
	private String codigoProduto;
	private BigDecimal quantidade;
	private BigDecimal valorUnitario;
	/**
	 * The company's CNPJ, IE and UF come from EMPRESAS and CIDADES, not from the inventory tables.
	 */
	private String cnpjEmpresa;
	private String ieEmpresa;
	private String ufEmpresa;
	private Integer codPosseMercadoria;
	private String cnpjPossuidor;
	private String iePossuidor;
	private String ufPossuidor;
	
	/**
	 * A null code is reported as 1, so getCodPosseMercadoriaEnum always receives a non-null value,
	 * while the stored field itself stays null.
	 */
	public Integer getCodPosseMercadoria() {
		if (this.codPosseMercadoria == null) return 1;
		return codPosseMercadoria;
	}
	public void setCodPosseMercadoria(Integer codPosseMercadoria) {
		this.codPosseMercadoria = codPosseMercadoria;
	}
	
	public EnumCodigoPosse getCodPosseMercadoriaEnum() {
		return EnumCodigoPosse.fromInt(this.getCodPosseMercadoria());
	}	
	
	public String getCnpjPossuidor() {
		return cnpjPossuidor;
	}
	public void setCnpjPossuidor(String cnpjPossuidor) {
		this.cnpjPossuidor = cnpjPossuidor;
	}
	public String getIePossuidor() {
		return iePossuidor;
	}
	public void setIePossuidor(String iePossuidor) {
		this.iePossuidor = iePossuidor;
	}
	public String getUfPossuidor() {
		return ufPossuidor;
	}
	public void setUfPossuidor(String ufPossuidor) {
		this.ufPossuidor = ufPossuidor;
	}
	public String getNempresa() {
		return nempresa;
	}
	public void setNempresa(String nempresa) {
		this.nempresa = nempresa;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getCodigoProduto() {
		return codigoProduto;
	}
	public void setCodigoProduto(String codigoProduto) {
		this.codigoProduto = codigoProduto;
	}
	public BigDecimal getQuantidade() {
		return quantidade;
	}
	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}
	public BigDecimal getValorUnitario() {
		return valorUnitario;
	}
	public void setValorUnitario(BigDecimal valorUnitario) {
		this.valorUnitario = valorUnitario;
	}
	
	/**
	 * Uses exact BigDecimal multiplication, so the result's scale is the sum of both scales:
	 * quantity 3 times unit price 2.50 gives 7.50. Both values must be set, since a null operand
	 * makes the call throw a NullPointerException.
	 */
	public BigDecimal getValorTotal() {
		return this.getValorUnitario().multiply(this.getQuantidade());
	}
	public String getCnpjEmpresa() {
		return cnpjEmpresa;
	}
	public void setCnpjEmpresa(String cnpjEmpresa) {
		this.cnpjEmpresa = cnpjEmpresa;
	}
	public String getIeEmpresa() {
		return ieEmpresa;
	}
	public void setIeEmpresa(String ieEmpresa) {
		this.ieEmpresa = ieEmpresa;
	}
	public String getUfEmpresa() {
		return ufEmpresa;
	}
	public void setUfEmpresa(String ufEmpresa) {
		this.ufEmpresa = ufEmpresa;
	}

}
