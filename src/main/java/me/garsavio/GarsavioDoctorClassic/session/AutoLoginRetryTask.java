/*
 * Posted by AutoLoginCallback after a failure; when it runs, it calls tryAutoLogin again on the
 * callback's manager.
 */
package me.garsavio.GarsavioDoctorClassic.session;

final class AutoLoginRetryTask implements Runnable {
	AutoLoginRetryTask(AutoLoginCallback aAutoLoginCallback) {
		this.parent = aAutoLoginCallback;
	}

	@Override
	public void run() {
		parent.parent.tryAutoLogin();
	}

	final AutoLoginCallback parent;
}
