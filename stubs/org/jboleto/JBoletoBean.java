/* Stand-in for the JBoleto library (boleto beans and bank layouts, served by no registry): only the members that sinfutil calls. */
package org.jboleto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Dados do boleto. Datas em texto dd/MM/yyyy, valor com ponto decimal (ex.: 123.45).
 */
public class JBoletoBean {

	private String agencia;
	private String contaCorrente;
	private String dvContaCorrente;
	private String carteira;
	private String nossoNumero;
	private String dataVencimento;
	private String valorBoleto;
	private String codCliente;

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getContaCorrente() {
		return contaCorrente;
	}

	public void setContaCorrente(String contaCorrente) {
		this.contaCorrente = contaCorrente;
	}

	public String getDvContaCorrente() {
		return dvContaCorrente;
	}

	public void setDvContaCorrente(String dvContaCorrente) {
		this.dvContaCorrente = dvContaCorrente;
	}

	public String getCarteira() {
		return carteira;
	}

	public void setCarteira(String carteira) {
		this.carteira = carteira;
	}

	public String getNossoNumero() {
		return nossoNumero;
	}

	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

	public void setDataVencimento(String dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public void setValorBoleto(String valorBoleto) {
		this.valorBoleto = valorBoleto;
	}

	public String getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(String codCliente) {
		this.codCliente = codCliente;
	}

	/**
	 * Código da moeda: 9, real.
	 */
	public int getMoeda() {
		return 9;
	}

	/**
	 * Dias de 07/10/1997 até o vencimento (ex.: 03/07/2000 dá 1000); depois de 9999 (21/02/2025)
	 * o fator recomeça em 1000, como a FEBRABAN definiu.
	 */
	public String getFatorVencimento() {
		LocalDate vencimento = LocalDate.parse(dataVencimento, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		long dias = ChronoUnit.DAYS.between(LocalDate.of(1997, 10, 7), vencimento);
		return String.valueOf(dias > 9999 ? 1000 + (dias - 10000) % 9000 : dias);
	}

	/**
	 * Valor em centavos com 10 dígitos (ex.: 123.45 dá 0000012345).
	 */
	public String getValorTitulo() {
		String centavos = new BigDecimal(valorBoleto).setScale(2, RoundingMode.HALF_UP).unscaledValue().toString();
		return "0".repeat(Math.max(0, 10 - centavos.length())) + centavos;
	}

	/**
	 * Módulo 11, pesos 2 até base a partir da direita: 11 menos o resto da soma por 11; 10 e 11 dão 0.
	 */
	public String getModulo11(String campo, int base) {
		int soma = 0;
		int peso = 2;
		for (int i = campo.length() - 1; i >= 0; i--) {
			soma += Integer.parseInt(campo.substring(i, i + 1)) * peso;
			peso = peso == base ? 2 : peso + 1;
		}
		int dv = 11 - soma % 11;
		return String.valueOf(dv > 9 ? 0 : dv);
	}

	/**
	 * Módulo 10, pesos 2 e 1 a partir da direita, somando os algarismos de cada produto.
	 */
	public String getModulo10(String campo) {
		int soma = 0;
		int peso = 2;
		for (int i = campo.length() - 1; i >= 0; i--) {
			int produto = Integer.parseInt(campo.substring(i, i + 1)) * peso;
			soma += produto / 10 + produto % 10;
			peso = 3 - peso;
		}
		return String.valueOf((10 - soma % 10) % 10);
	}
}
