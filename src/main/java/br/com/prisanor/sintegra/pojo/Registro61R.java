/*
 * Holds one product's monthly total of consumer invoices and renders it as the 61R line. The
 * layout matches 60R field for field, and only the type code differs. getModelosRegistro limits
 * the register to model 02.
 */
package br.com.prisanor.sintegra.pojo;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;

import java.math.BigDecimal;
import java.util.List;

/**
 * Register 61R: monthly summary per item of the consumer invoices not issued by fiscal coupon
 * equipment.
 */
public class Registro61R extends RegistroTipo {

	private String referencia;
	private String codigo;
	private BigDecimal quantidade;
	private BigDecimal valor;
	private BigDecimal vrBaseICMS;
	private String situacaoTributariaAliquota;

	/**
	 * Models of the documents that register 61R sums: the consumer invoice.
	 */
	public static List<EnumModeloDocumento> getModelosRegistro() {
		return List.of(EnumModeloDocumento.modelo02);
	}

	/**
	 * Month and year, MMAAAA.
	 */
	public void setReferencia(String referencia) { this.referencia = referencia; }
	public void setCodigo(String codigo) { this.codigo = codigo; }
	public void setQuantidade(BigDecimal quantidade) { this.quantidade = quantidade; }
	public void setValor(BigDecimal valor) { this.valor = valor; }
	public void setVrBaseICMS(BigDecimal vrBaseICMS) { this.vrBaseICMS = vrBaseICMS; }
	/**
	 * The ICMS rate (field 8, N 4 with 2 decimals), e.g. "17.00" or "0000".
	 */
	public void setSituacaoTributariaAliquota(String situacaoTributariaAliquota) { this.situacaoTributariaAliquota = situacaoTributariaAliquota; }

	@Override
	public String getTipo() {
		return "61R";
	}

	@Override
	public String getLinha() {
		// The 6-digit month, 14-position code, 13-position quantity, two 16-position amounts,
		// 4-position rate and 54 blanks bring the line to 126. The rate arrives as a string and
		// goes through situacaoTributariaAliquota, not valor.
		return "61R" + num(referencia, 6) + txt(codigo, 14) + valor(quantidade, 13, 3) + valor(valor, 16, 2) + valor(vrBaseICMS, 16, 2)
				+ situacaoTributariaAliquota(situacaoTributariaAliquota) + txt("", 54);
	}
}
