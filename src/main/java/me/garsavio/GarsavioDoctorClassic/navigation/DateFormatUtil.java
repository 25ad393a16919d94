/*
 * Formats dates in three ways: as full "yyyy-MM-dd HH:mm:ss" timestamps, as a two-digit 24-hour
 * value, or as relative text built from string resources for anything under three days old. The
 * two formatters are shared static instances rather than per-thread holders.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.GarsavioDoctorClassic.R;

public final class DateFormatUtil {
	private static final SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 格式化相对时间
	 * @return 返回一段相对时间的描述，例如：刚刚、几分钟前等等
	 */
    public static String formatRelative(Context context, Date d){
        Date now = new Date();
        // Whole seconds, truncated. For example, 90 s gives 1 minute ago, 7200 s gives 2 hours
        // ago, and from 259200 s (three days) on the full timestamp is used. A future date gives a
        // negative value and falls into just now.
        long diff = (now.getTime() - d.getTime()) / 1000;
        if (diff < 60) {
            return context.getString(R.string.just_now);
        } else if (diff < 3600) {
            return String.format(context.getString(R.string.minutes_ago), diff / 60);
        } else if (diff < 3600 * 24) {
            return String.format(context.getString(R.string.hours_ago), diff / 3600);
        } else if (diff < 3600 * 24 * 3) {
        	return String.format(context.getString(R.string.days_ago), diff / 3600 / 24);
        }
        return dateTimeFormat.format(d);
    }
    
    public static String format(Date d) {
    	return dateTimeFormat.format(d);
    }

    public static String formatHour(Date d) {
    	return hourFormat.format(d);
    }
}
