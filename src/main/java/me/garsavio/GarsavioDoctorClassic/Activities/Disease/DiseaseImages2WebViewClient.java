/*
 * Keeps link navigation inside the images web view: each clicked URL loads in the same view, and
 * returning true tells the WebView that the load was handled.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DiseaseImages2WebViewClient extends WebViewClient {
	final DiseaseImages2Activity activity;

	DiseaseImages2WebViewClient(DiseaseImages2Activity act) {
		activity = act;
	}
	public final boolean shouldOverrideUrlLoading(final WebView view, String uri) {
		view.loadUrl(uri);
		return true;
	}
}
