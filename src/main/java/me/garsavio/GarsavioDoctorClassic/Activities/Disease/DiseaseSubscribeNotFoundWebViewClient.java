/*
 * Dismisses managed dialog 10 when a page finishes loading, so that dialog stays up only while the
 * page loads.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DiseaseSubscribeNotFoundWebViewClient extends WebViewClient {
	final DiseaseSubscribeNotFoundActivity activity;

	DiseaseSubscribeNotFoundWebViewClient(DiseaseSubscribeNotFoundActivity act) {
		activity = act;
	}
	public final void onPageFinished(WebView mV, String mUrl) {
		try {
			// The exception raised when no such dialog is shown is ignored, since there is nothing
			// to close.
			activity.dismissDialog(10);
		} catch (IllegalArgumentException e) {

		}
	}
}
