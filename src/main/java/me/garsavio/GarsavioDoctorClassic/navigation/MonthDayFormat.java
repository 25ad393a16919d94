/*
 * Per-thread holder: each thread's first get() creates an "MM/dd" formatter.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import java.text.SimpleDateFormat;

final class MonthDayFormat extends ThreadLocal {

	MonthDayFormat() {
	}

	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("MM/dd");
	}
}
