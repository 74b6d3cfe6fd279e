/*
 * Holds one GNRE payment line, type 55, and renders it with two dates: data and dtVencimento.
 */
package br.com.prisanor.sintegra.pojo;

import java.math.BigDecimal;

/**
 * Register 55: guide of collection of state taxes (GNRE).
 */
public class Registro55 extends RegistroTipo {

	private String cnpj;
	private String ie;
	private String data;
	private String ufSubstituto;
	private String ufFavorecida;
	private String banco;
	private String agencia;
	private String numero;
	private BigDecimal valor;
	private String dtVencimento;
	private String referencia;
	private String numeroConvenioProtocolo;

	public void setCnpj(String cnpj) { this.cnpj = cnpj; }
	public void setIe(String ie) { this.ie = ie; }
	public void setData(String data) { this.data = data; }
	public void setUfSubstituto(String ufSubstituto) { this.ufSubstituto = ufSubstituto; }
	public void setUfFavorecida(String ufFavorecida) { this.ufFavorecida = ufFavorecida; }
	public void setBanco(String banco) { this.banco = banco; }
	public void setAgencia(String agencia) { this.agencia = agencia; }
	public void setNumero(String numero) { this.numero = numero; }
	public void setValor(BigDecimal valor) { this.valor = valor; }
	public void setDtVencimento(String dtVencimento) { this.dtVencimento = dtVencimento; }
	/**
	 * Month and year of reference, MMAAAA.
	 */
	public void setReferencia(String referencia) { this.referencia = referencia; }
	public void setNumeroConvenioProtocolo(String numeroConvenioProtocolo) { this.numeroConvenioProtocolo = numeroConvenioProtocolo; }

	@Override
	public String getTipo() {
		return "55";
	}

	@Override
	public String getLinha() {
		// 2 + 14 + 14 + 2 + 2 + 3 + 4 + 20 + 13 + 6 + 30 = 110, and 8 per date brings it to 126.
		// banco and agencia go through num, while the 20-position numero goes through txt.
		return "55" + num(cnpj, 14) + txt(ie, 14) + data(data) + txt(ufSubstituto, 2) + txt(ufFavorecida, 2) + num(banco, 3) + num(agencia, 4) + txt(numero, 20)
				+ valor(valor, 13, 2) + data(dtVencimento) + num(referencia, 6) + txt(numeroConvenioProtocolo, 30);
	}
}
