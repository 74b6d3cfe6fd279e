/*
 * Holds one item of an entry invoice with its quantity, value, discount, two ICMS bases and rates,
 * IPI amount and NF-e key, and renders it as the 88STITNF line. It is the only register here whose
 * line runs past the 126 positions the others keep.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;

import java.math.BigDecimal;

/**
 * Register 88STITNF: item of an entry invoice of a product under tax substitution, for the
 * restitution of ICMS ST.
 */
public class Registro88STITNF extends RegistroTipo {

	private String cnpj;
	private EnumModeloDocumento modelo;
	private String serie;
	private String numero;
	private String cfop;
	private String cst;
	private Integer nroItem;
	private String dtEntrada;
	private String codigo;
	private BigDecimal quantidade;
	private BigDecimal valor;
	private BigDecimal vrDesconto;
	private BigDecimal vrBaseICMSOP;
	private BigDecimal vrBaseICMSST;
	private BigDecimal aliqICMSOP;
	private BigDecimal aliqICMSST;
	private BigDecimal vrIPI;
	/**
	 * Written last in the line, so its width never shifts any other field.
	 */
	private String chaveNfe;

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setSerie(String serie) { this.serie = serie; }
	public void setNumero(String numero) { this.numero = numero; }
	public void setCfop(String cfop) { this.cfop = cfop; }
	public void setCst(String cst) { this.cst = cst; }
	public void setNroItem(Integer nroItem) { this.nroItem = nroItem; }
	public void setDtEntrada(String dtEntrada) { this.dtEntrada = dtEntrada; }
	public void setCodigo(String codigo) { this.codigo = codigo; }
	public void setQuantidade(BigDecimal quantidade) { this.quantidade = quantidade; }
	public void setValor(BigDecimal valor) { this.valor = valor; }
	public void setVrDesconto(BigDecimal vrDesconto) { this.vrDesconto = vrDesconto; }
	public void setVrBaseICMSOP(BigDecimal vrBaseICMSOP) { this.vrBaseICMSOP = vrBaseICMSOP; }
	public void setVrBaseICMSST(BigDecimal vrBaseICMSST) { this.vrBaseICMSST = vrBaseICMSST; }
	public void setAliqICMSOP(BigDecimal aliqICMSOP) { this.aliqICMSOP = aliqICMSOP; }
	public void setAliqICMSST(BigDecimal aliqICMSST) { this.aliqICMSST = aliqICMSST; }
	public void setVrIPI(BigDecimal vrIPI) { this.vrIPI = vrIPI; }
	public void setChaveNfe(String chaveNfe) { this.chaveNfe = chaveNfe; }

	@Override
	public String getTipo() {
		return "88STITNF";
	}

	/**
	 * With the 44-digit NF-e key this layout does not fit in 126 positions: the line has 191.
	 */
	@Override
	public String getLinha() {
		// Before the key come 8 + 14 + 2 + 3 + 9 + 4 + 3 + 3 + 8 + 14 + 11 + 12 + 12 + 12 + 12 + 4
		// + 4 + 12 = 147 positions, and the key's 44 make 191. The invoice number takes 9
		// positions here against 6 in register 56, and cst goes through txt where register 56 uses
		// num.
		return "88STITNF" + num(cnpj, 14) + num(modelo, 2) + txt(serie, 3) + num(numero, 9) + num(cfop, 4) + txt(cst, 3) + num(nroItem, 3) + data(dtEntrada) + txt(codigo, 14)
				+ valor(quantidade, 11, 3) + valor(valor, 12, 2) + valor(vrDesconto, 12, 2) + valor(vrBaseICMSOP, 12, 2) + valor(vrBaseICMSST, 12, 2) + valor(aliqICMSOP, 4, 2)
				+ valor(aliqICMSST, 4, 2) + valor(vrIPI, 12, 2) + num(chaveNfe, 44);
	}
}
