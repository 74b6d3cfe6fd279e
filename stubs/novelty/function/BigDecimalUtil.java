/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.function;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtil {

	/**
	 * Nulo vale zero.
	 */
	public static BigDecimal getVal(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Compara pelo valor, nulo valendo zero.
	 */
	public static int compare(BigDecimal value1, BigDecimal value2) {
		return getVal(value1).compareTo(getVal(value2));
	}

	/**
	 * Divisão arredondada (meio para cima); divisor nulo ou zero dá zero.
	 */
	public static BigDecimal divide(BigDecimal value, BigDecimal divisor, int scale) {
		if (compare(divisor, BigDecimal.ZERO) == 0) {
			return BigDecimal.ZERO.setScale(scale);
		}
		return getVal(value).divide(divisor, scale, RoundingMode.HALF_UP);
	}

	public static BigDecimal getRound(BigDecimal value, int scale) {
		return getVal(value).setScale(scale, RoundingMode.HALF_UP);
	}
}
