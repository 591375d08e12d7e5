package cn.tormerio.base.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times as display text.
 */
public class DateUtils {

	/** A time in milliseconds as "yyyy-MM-dd HH:mm". */
	public static String getLongFromString(long time) {
		// Formats in the device's default time zone and locale.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}
}
