/*
 * Collects the fields of one register 56 line through setters and renders them as a single
 * fixed-width string in getLinha, after the type code. The setters only store their values and all
 * formatting happens in getLinha, so the record can be filled in any order.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoOperacaoConcessionaria;

import java.math.BigDecimal;

/**
 * Register 56: operations with new motor vehicles.
 */
public class Registro56 extends RegistroTipo {

	private String cnpj;
	private EnumModeloDocumento modelo;
	private String serie;
	private String numero;
	private String cfop;
	private String cst;
	private Integer nroItem;
	private String codigo;
	private EnumTipoOperacaoConcessionaria tipoOperacaoConcessionaria;
	private String cnpjConcessionaria;
	private BigDecimal aliquotaIPI;
	private String chassi;

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setModelo(EnumModeloDocumento modelo) { this.modelo = modelo; }
	public void setSerie(String serie) { this.serie = serie; }
	public void setNumero(String numero) { this.numero = numero; }
	public void setCfop(String cfop) { this.cfop = cfop; }
	public void setCst(String cst) { this.cst = cst; }
	public void setNroItem(Integer nroItem) { this.nroItem = nroItem; }
	public void setCodigo(String codigo) { this.codigo = codigo; }
	public void setTipoOperacaoConcessionaria(EnumTipoOperacaoConcessionaria tipoOperacaoConcessionaria) { this.tipoOperacaoConcessionaria = tipoOperacaoConcessionaria; }
	public void setCnpjConcessionaria(String cnpjConcessionaria) { this.cnpjConcessionaria = cnpjConcessionaria; }
	public void setAliquotaIPI(BigDecimal aliquotaIPI) { this.aliquotaIPI = aliquotaIPI; }
	public void setChassi(String chassi) { this.chassi = chassi; }

	@Override
	public String getTipo() {
		return "56";
	}

	/**
	 * The widths in order are 14, 2, 3, 6, 4, 3, 3, 14, 1, 14, 4 and 17, followed by a 39-position
	 * blank tail. With the 2-character type they add up to 126, so changing one width shifts every
	 * later field. The IPI rate gets 4 positions with 2 decimals.
	 */
	@Override
	public String getLinha() {
		return "56" + num(cnpj, 14) + num(modelo, 2) + txt(serie, 3) + num(numero, 6) + num(cfop, 4) + num(cst, 3) + num(nroItem, 3) + txt(codigo, 14)
				+ num(tipoOperacaoConcessionaria, 1) + num(cnpjConcessionaria, 14) + valor(aliquotaIPI, 4, 2) + txt(chassi, 17) + txt("", 39);
	}
}
