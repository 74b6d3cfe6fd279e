/*
 * Fixed-width field formatting shared by every SINTEGRA record type: a subclass supplies its type
 * code and its line, and builds that line from num, txt, valor, data and
 * situacaoTributariaAliquota. num strips non-digits and zero-pads on the left, while txt
 * space-pads on the right. The other helpers convert their input and then delegate to num or txt,
 * so each field always comes out at exactly the requested width. getChaveOrdem returns an empty
 * key unless a subclass overrides it, so such records all compare equal within their group.
 */
package br.com.prisanor.sintegra.pojo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Common type of the records of the SINTEGRA file (Convênio ICMS 57/95). Each record builds its
 * line with the fields at the manual's positions and sizes, through the helpers below. An enum
 * field is written through its toString, which gives the manual's code.
 */
public abstract class RegistroTipo {

	/**
	 * The record type as the manual names it: "50", "60M", "88EAN"...
	 */
	public abstract String getTipo();

	/**
	 * The record's line, without line terminator.
	 */
	public abstract String getLinha();

	/**
	 * Sort key inside the record's group. Records with equal keys keep the order in which they
	 * were added.
	 */
	public String getChaveOrdem() {
		return "";
	}

	/**
	 * Numeric field: the digits of the value, zero-padded on the left. A longer value keeps its
	 * rightmost digits (the manual's rule for document numbers above 6 digits).
	 */
	public static String num(Object valor, int tamanho) {
		// Null becomes an empty string, so a missing value is written as all zeros;
		// "12.345.678/0001-90" becomes 12345678000190 before padding.
		String s = valor == null ? "" : valor.toString().replaceAll("\\D", "");
		if (s.length() > tamanho)
			return s.substring(s.length() - tamanho);
		return "0".repeat(tamanho - s.length()) + s;
	}

	/**
	 * Text field: space-padded on the right and cut to the size.
	 */
	public static String txt(Object valor, int tamanho) {
		String s = valor == null ? "" : valor.toString();
		if (s.length() > tamanho)
			return s.substring(0, tamanho);
		return s + " ".repeat(tamanho - s.length());
	}

	/**
	 * Value with implied decimals, rounded half up: 12.34 in N 13 with 2 decimals is
	 * 0000000001234. The manual has no negative values, so num drops the sign.
	 */
	public static String valor(BigDecimal valor, int tamanho, int decimais) {
		// setScale followed by unscaledValue turns 10.005 at 2 decimals into 1001, which num then
		// pads; a negative unscaled value loses its minus sign in num's digit filter.
		return num(valor == null ? null : valor.setScale(decimais, RoundingMode.HALF_UP).unscaledValue(), tamanho);
	}

	/**
	 * Date as AAAAMMDD, from day/month/year or year-month-day with any separator. No date gives
	 * zeros.
	 */
	public static String data(String data) {
		if (data == null || data.isBlank())
			return num(null, 8);
		// Splitting on runs of non-digits turns "01/03/2024" into [01, 03, 2024] and "2024-03-31"
		// into [2024, 03, 31].
		String[] p = data.trim().split("\\D+");
		if (p.length < 3)
			return num(data, 8);
		// A four-digit first part marks year-first order; that year is copied as written, not
		// padded.
		if (p[0].length() == 4)
			return p[0] + num(p[1], 2) + num(p[2], 2);
		return num(p[2], 4) + num(p[1], 2) + num(p[0], 2);
	}

	/**
	 * The "situação tributária/alíquota" field (4 positions): a rate such as "17.00" or "7" is
	 * written with 2 implied decimals (1700, 0700); a code (F, I, N, CANC, DESC...) as text.
	 */
	public static String situacaoTributariaAliquota(String valor) {
		// Only plain numbers with at most one decimal separator count as rates: "7" becomes 0700
		// and "17,5" becomes 1750.
		if (valor != null && valor.matches("\\d+([.,]\\d+)?"))
			return valor(new BigDecimal(valor.replace(',', '.')), 4, 2);
		return txt(valor, 4);
	}
}
