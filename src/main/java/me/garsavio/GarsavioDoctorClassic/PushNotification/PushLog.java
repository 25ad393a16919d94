/*
 * Lazily created singleton with no state; call sites only fetch it.
 */
package me.garsavio.GarsavioDoctorClassic.PushNotification;

public final class PushLog {
	private static PushLog instance;

	private PushLog() {
	}

	public static PushLog getInstance() {
		if (instance == null)
			instance = new PushLog();
		return instance;
	}
}
