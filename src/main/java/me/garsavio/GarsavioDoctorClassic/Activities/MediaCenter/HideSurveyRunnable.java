/*
 * Runs JavaScript in the news web view that hides the page element whose id is survey, once a
 * survey completes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

final class HideSurveyRunnable implements Runnable {
	final MediaCenterNewsActivity activity;

	HideSurveyRunnable(MediaCenterNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.webView.loadUrl("javascript:document.getElementById('survey').style.display='none';");
	}
}
