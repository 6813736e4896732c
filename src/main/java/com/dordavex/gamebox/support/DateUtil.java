/*
 * Small date checks and formatting on millisecond timestamps.
 */
package com.dordavex.gamebox.support;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Times are in milliseconds since the epoch, in the device's time zone.
 */
public class DateUtil {

	public static boolean isToday(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		// Because both year and day-of-year must match, 23:59 and 00:01 of the next day count as
		// different days, and the same date a year apart is not today.
		return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
	}

	public static boolean isNotToday(long time) {
		return !isToday(time);
	}

	/** A server opening time as "MM-dd HH:mm". */
	public static String formatTime(long time) {
		// A new formatter is built on each call, so no formatter state is shared. For example, 1
		// March at 14:05 gives 03-01 14:05, and the year is not shown.
		return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
	}
}
