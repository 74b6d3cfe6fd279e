/* Stand-in for the novelty2 framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package br.com.projetusinformatica.novelty2.commons.utility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class BigDecimalUtil {

	/**
	 * O valor com as casas decimais (meio para cima), os separadores e o prefixo dados: 1234.5 com
	 * 2, ',', '.' e "R$ " dá "R$ 1.234,50".
	 */
	public static String format(BigDecimal value, int decimals, char decimalSeparator, char groupingSeparator, String prefix) {
		DecimalFormatSymbols s = new DecimalFormatSymbols();
		s.setDecimalSeparator(decimalSeparator);
		s.setGroupingSeparator(groupingSeparator);
		DecimalFormat f = new DecimalFormat(decimals > 0 ? "#,##0." + "0".repeat(decimals) : "#,##0", s);
		f.setRoundingMode(RoundingMode.HALF_UP);
		return prefix + f.format(value);
	}

	public static BigDecimal roundHalfUp(BigDecimal value, int scale) {
		return value.setScale(scale, RoundingMode.HALF_UP);
	}
}
