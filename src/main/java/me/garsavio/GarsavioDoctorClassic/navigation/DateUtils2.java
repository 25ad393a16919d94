/*
 * Returns the current time and today's date as yyyy-MM-dd. The formatter is taken from a
 * per-thread holder, and only the ISO holder is read here.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils2 {
    public static long now() {
        return System.currentTimeMillis();
    }
    
	/**
	 * Each holder gives every thread its own formatter, created on that thread's first get().
	 */
	private static ThreadLocal slashDateFormat = new SlashDateFormat();
	private static ThreadLocal isoDateFormat = new IsoDateFormat();
	private static ThreadLocal monthDayFormat = new MonthDayFormat();

	public static String today() {
		return ((SimpleDateFormat) isoDateFormat.get()).format(new Date(now()));
	}
}
