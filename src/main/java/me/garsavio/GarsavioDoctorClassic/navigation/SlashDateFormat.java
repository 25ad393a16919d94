/*
 * Per-thread holder: each thread's first get() creates an "MM/dd/yyyy" formatter.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import java.text.SimpleDateFormat;

final class SlashDateFormat extends ThreadLocal {

	SlashDateFormat() {
	}

	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("MM/dd/yyyy");
	}
}
