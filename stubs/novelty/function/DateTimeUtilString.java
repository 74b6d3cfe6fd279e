/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import novelty.exception.NoveltyException;

/**
 * Datas em texto no formato dd/MM/yyyy.
 */
public class DateTimeUtilString {

	private static Date parse(String date) throws NoveltyException {
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		f.setLenient(false);
		try {
			return f.parse(date);
		} catch (ParseException | NullPointerException e) {
			throw new NoveltyException("Data inválida: " + date);
		}
	}

	/**
	 * Referência (ano e mês, yyyyMM) da data.
	 */
	public static String parseRef(String date) throws NoveltyException {
		return formatDate("yyyyMM", date);
	}

	public static String formatDate(String pattern, String date) throws NoveltyException {
		return new SimpleDateFormat(pattern).format(parse(date));
	}

	public static String addDays(String date, int days) throws NoveltyException {
		Calendar c = Calendar.getInstance();
		c.setTime(parse(date));
		c.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
	}

	public static int compareDate(String date1, String date2) throws NoveltyException {
		return parse(date1).compareTo(parse(date2));
	}
}
