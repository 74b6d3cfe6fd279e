/*
 * Holds one product's inventory line and renders it as the register 74 line. The holder's CNPJ,
 * state registration and state follow the possession code.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumCodigoPosse;

import java.math.BigDecimal;

/**
 * Register 74: inventory of a product.
 */
public class Registro74 extends RegistroTipo {

	private String data;
	private String codigo;
	private BigDecimal quantidade;
	private BigDecimal valor;
	private EnumCodigoPosse codigoPosse;
	private String cnpjPossuidorProprietario;
	private String iePossuidorProprietario;
	private String ufPossuidorProprietario;

	public void setData(String data) { this.data = data; }
	public void setCodigo(String codigo) { this.codigo = codigo; }
	public void setQuantidade(BigDecimal quantidade) { this.quantidade = quantidade; }
	public void setValor(BigDecimal valor) { this.valor = valor; }
	public void setCodigoPosse(EnumCodigoPosse codigoPosse) { this.codigoPosse = codigoPosse; }
	public void setCnpjPossuidorProprietario(String cnpjPossuidorProprietario) { this.cnpjPossuidorProprietario = cnpjPossuidorProprietario; }
	public void setIePossuidorProprietario(String iePossuidorProprietario) { this.iePossuidorProprietario = iePossuidorProprietario; }
	public void setUfPossuidorProprietario(String ufPossuidorProprietario) { this.ufPossuidorProprietario = ufPossuidorProprietario; }

	@Override
	public String getTipo() {
		return "74";
	}

	@Override
	public String getLinha() {
		// The widths are date 8, code 14, quantity 13 with 3 decimals, value 13 with 2 decimals,
		// possession code 1, CNPJ 14, state registration 14, state 2 and 45 blanks. With the
		// 2-character type they add up to 126.
		return "74" + data(data) + txt(codigo, 14) + valor(quantidade, 13, 3) + valor(valor, 13, 2) + num(codigoPosse, 1) + num(cnpjPossuidorProprietario, 14)
				+ txt(iePossuidorProprietario, 14) + txt(ufPossuidorProprietario, 2) + txt("", 45);
	}
}
