/*
 * Records the message of each uncaught exception in PrefStore's crash info, then passes the
 * exception to the default handler that was installed before this one, so the usual crash handling
 * still happens.
 */
package me.garsavio.GarsavioDoctorClassic.crash;

import android.content.Context;

import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Context context = null;
	private Thread.UncaughtExceptionHandler defaultUncaughtExHandler = null;

	public CrashHandler(Context context) {
		this.context = context;
		// The previous default is saved before this object replaces it, so it can still be called
		// after the message is stored.
		defaultUncaughtExHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable t) {
		String msg = t.getMessage();
		PrefStore.getInstance(context).addCrashInfo(msg);
		defaultUncaughtExHandler.uncaughtException(thread, t);
	}
}
