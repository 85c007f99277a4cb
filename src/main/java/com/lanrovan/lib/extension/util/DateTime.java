package com.lanrovan.lib.extension.util;

import java.util.Calendar;

/**
 * A moment in local time; the month counts from 1.
 */
public class DateTime {
	private final Calendar calendar = Calendar.getInstance();

	public DateTime(long millis) {
		calendar.setTimeInMillis(millis);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH) + 1;
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public int getHour() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}
}
