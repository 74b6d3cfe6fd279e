/*
 * Holds one purchase entry of an ICMS-ST refund. It combines the link to the refund and the
 * purchase key (company, reference, date, sequence) with invoice data such as number, series,
 * species code, fiscal code, supplier CNPJ and NF-e key. RessarcimentoSTEntradaDAO fills it from a
 * joined query. Its product lines are loaded on the first call to getProdutos and then kept.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.ressarcimentost;

import java.util.List;

import novelty.datacontrol.pojo.BasicPojo;

public class RessarcimentoSTEntrada extends BasicPojo {

	private static final long serialVersionUID = 7379993232664388089L;

	private Long idRessarcimentoICMSST;
	private String nempresa;
	private String referencia;
	/**
	 * Holds the date as text, because the DAO converts the DATA column to a string in SQL.
	 */
	private String data;
	private Integer nseqCompras;

	private String nf;
	private String codEspecie;
	private String serie;
	/**
	 * Filled from the invoice's CODFISCAL column, under the name mapped in the DAO.
	 */
	private String cfop;
	private String cnpjForCli;
	private String chaveNFe;

	private List<RessarcimentoSTEntradaProduto> produtos;

	/**
	 * Queries by this entry's id, so the entry must have been read from the database first. Once a
	 * non-null list is cached, it is not reloaded.
	 */
	public List<RessarcimentoSTEntradaProduto> getProdutos() throws Exception {
		if(produtos == null)
			produtos = RessarcimentoSTEntradaProdutoDAO.getInstance().findRessarcimentosSTEntradaProduto(this);
		return produtos;
	}
	public Long getIdRessarcimentoICMSST() {
		return idRessarcimentoICMSST;
	}
	public void setIdRessarcimentoICMSST(Long idRessarcimentoICMSST) {
		this.idRessarcimentoICMSST = idRessarcimentoICMSST;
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

	public String getNf() {
		return nf;
	}
	public void setNf(String nf) {
		this.nf = nf;
	}
	public String getCodEspecie() {
		return codEspecie;
	}
	public void setCodEspecie(String codEspecie) {
		this.codEspecie = codEspecie;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getCfop() {
		return cfop;
	}
	public void setCfop(String cfop) {
		this.cfop = cfop;
	}
	public String getCnpjForCli() {
		return cnpjForCli;
	}
	public void setCnpjForCli(String cnpjForCli) {
		this.cnpjForCli = cnpjForCli;
	}
	public String getChaveNFe() {
		return chaveNFe;
	}
	public void setChaveNFe(String chaveNFe) {
		this.chaveNFe = chaveNFe;
	}

}
