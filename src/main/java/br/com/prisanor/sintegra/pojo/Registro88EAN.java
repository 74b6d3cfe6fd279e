/*
 * Holds the EAN bar code of a product and renders it as the 88EAN line. The product's code,
 * description and unit are repeated at the same widths register 75 uses: 14, 53 and 6.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumVersaoEAN;

/**
 * Register 88EAN: EAN bar code of a product of register 75.
 */
public class Registro88EAN extends RegistroTipo {

	private EnumVersaoEAN versao;
	private String codigo;
	private String descricao;
	private String undMedida;
	private String codigoBarra;
	private String brancos;

	public void setVersao(EnumVersaoEAN versao) { this.versao = versao; }
	public void setCodigo(String codigo) { this.codigo = codigo; }
	public void setDescricao(String descricao) { this.descricao = descricao; }
	public void setUndMedida(String undMedida) { this.undMedida = undMedida; }
	public void setCodigoBarra(String codigoBarra) { this.codigoBarra = codigoBarra; }
	public void setBrancos(String brancos) { this.brancos = brancos; }

	@Override
	public String getTipo() {
		return "88EAN";
	}

	@Override
	public String getLinha() {
		// The 5-character type and the widths 2, 14, 53, 6, 14 and 32 add up to 126. The version
		// enum goes through num, and the caller sets the blank tail.
		return "88EAN" + num(versao, 2) + txt(codigo, 14) + txt(descricao, 53) + txt(undMedida, 6) + txt(codigoBarra, 14) + txt(brancos, 32);
	}
}
