/*
 * Click handler for the no-results panel of the local disease screen. It opens a web view, titled
 * with the disease name, that searches the web for that name, and it reaches the activity through
 * the load callback.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class LocalDiseaseBaiduSearchListener implements View.OnClickListener {
	final LocalDiseaseLoadCallback callback;

	LocalDiseaseBaiduSearchListener(LocalDiseaseLoadCallback cc) {
		callback = cc;
	}
	@Override
	public final void onClick(View v) {
		ActivityLauncher.startCommonWebView(callback.activity, callback.activity.diseaseName, "http://m.baidu.com/s?word="+URLEncoder.encode(callback.activity.diseaseName));
	}
}
