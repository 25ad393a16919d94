/*
 * Reads today's date from the device clock in the default time zone, as yyyyMMdd text or as a
 * packed integer.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

	/**
	 * 
	 * @return yyyyMMdd
	 */
	public static String getTodayDateString() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		return format.format(new Date());
	}
	
	/**
	 * 获取今天日期的格式化数字：(年份-1900)*10000 + 月份(从0开始)*100 + 日
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getTodayDateInt() {
		Date date = new Date();
		int year = date.getYear();
		int month = date.getMonth();
		int day = date.getDate();
		// Month is 0 to 11 and day 1 to 31, so month*100+day stays below 10000 and never spills
		// into the year part.
		return year * 10000 + month * 100 + day;
	}
}
