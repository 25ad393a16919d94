/*
 * One callback, onDismiss, that ThirdPartyLoginActivity implements to drop its loading dialog.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

/**
 * A sign-in page that closes its loading dialog when the web page has loaded or failed.
 */
public interface DismissCallback {
	void onDismiss();
}
