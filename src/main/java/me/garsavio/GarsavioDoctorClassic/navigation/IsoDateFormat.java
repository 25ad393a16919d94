/*
 * Per-thread holder: each thread's first get() creates a "yyyy-MM-dd" formatter.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import java.text.SimpleDateFormat;

final class IsoDateFormat extends ThreadLocal {

	IsoDateFormat() {
	}

	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
}
