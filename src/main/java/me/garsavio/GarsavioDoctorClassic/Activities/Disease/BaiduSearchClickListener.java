/*
 * Opens the in-app web view, titled with the current disease name, on a mobile Baidu search for
 * that name.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class BaiduSearchClickListener implements View.OnClickListener {
    final DiseaseHistoryCallback host;

    BaiduSearchClickListener(DiseaseHistoryCallback host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // URLEncoder.encode escapes spaces and non-ASCII characters, so the name stays one valid
        // word query parameter.
        ActivityLauncher.startCommonWebView(host.activity, host.activity.diseaseName, "http://m.baidu.com/s?word=" + URLEncoder.encode(host.activity.diseaseName));
    }
}
