/*
 * Formats the day before now in the default time zone. Calendar.add carries across month and year
 * ends, and Locale.US keeps the digits ASCII.
 */
package si.peldelor.adriamedia.avtomagazin.helpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MCalendar {

	/**
	 * Yesterday's date as yyyy-MM-dd.
	 */
	public String getDateYes() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
	}
}
