/*
 * Holds one exported product with its export registration, the sender and the invoice it left on,
 * and renders it as the register 86 line. Quantity and product value also have getters so other
 * code can read them back. The trailing blanks come from a field the caller sets, not from a
 * literal.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoRelacionamento;

import java.math.BigDecimal;

/**
 * Register 86: complementary export information, one line per exported product.
 */
public class Registro86 extends RegistroTipo {

	private String nroRegistroExportacao;
	private String dataRegistro;
	private String cnpjRemetente;
	private String ieRemetente;
	private String uf;
	private String nroNF;
	private String dtEmissao;
	private EnumModeloDocumento modelo;
	private String serie;
	private String codigoProduto;
	private BigDecimal quantidade;
	private BigDecimal vrUnitario;
	private BigDecimal vrProduto;
	private EnumTipoRelacionamento relacionamento;
	/**
	 * Fills the last 5 positions of the line, and getLinha writes it in place of a literal blank
	 * tail.
	 */
	private String brancos;

	public void setNroRegistroExportacao(String nroRegistroExportacao) { this.nroRegistroExportacao = nroRegistroExportacao; }
	public void setDataRegistro(String dataRegistro) { this.dataRegistro = dataRegistro; }
	public void setCnpjRemetente(String cnpjRemetente) { this.cnpjRemetente = cnpjRemetente; }
	public void setIeRemetente(String ieRemetente) { this.ieRemetente = ieRemetente; }
	public void setUf(String uf) { this.uf = uf; }
	public void setNroNF(String nroNF) { this.nroNF = nroNF; }
	public void setDtEmissao(String dtEmissao) { this.dtEmissao = dtEmissao; }
	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setSerie(String serie) { this.serie = serie; }
	public void setCodigoProduto(String codigoProduto) { this.codigoProduto = codigoProduto; }
	public BigDecimal getQuantidade() { return quantidade; }
	public void setQuantidade(BigDecimal quantidade) { this.quantidade = quantidade; }
	public void setVrUnitario(BigDecimal vrUnitario) { this.vrUnitario = vrUnitario; }
	public BigDecimal getVrProduto() { return vrProduto; }
	public void setVrProduto(BigDecimal vrProduto) { this.vrProduto = vrProduto; }
	public void setRelacionamento(EnumTipoRelacionamento relacionamento) { this.relacionamento = relacionamento; }
	public void setBrancos(String brancos) { this.brancos = brancos; }

	@Override
	public String getTipo() {
		return "86";
	}

	@Override
	public String getLinha() {
		// The widths are registration 12, date 8, CNPJ 14, state registration 14, state 2, invoice
		// 6, date 8, model 2, series 3 and product 14. Then come quantity 11 with 3 decimals, unit
		// value and product value 12 each, relation 1 and the 5 blanks, for 126 with the type.
		return "86" + num(nroRegistroExportacao, 12) + data(dataRegistro) + num(cnpjRemetente, 14) + txt(ieRemetente, 14) + txt(uf, 2) + num(nroNF, 6) + data(dtEmissao)
				+ num(modelo, 2) + num(serie, 3) + txt(codigoProduto, 14) + valor(quantidade, 11, 3) + valor(vrUnitario, 12, 2) + valor(vrProduto, 12, 2)
				+ num(relacionamento, 1) + txt(brancos, 5);
	}
}
