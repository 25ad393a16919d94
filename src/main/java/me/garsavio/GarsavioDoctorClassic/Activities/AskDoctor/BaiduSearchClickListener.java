/*
 * Click handler that opens an in-app web view for a mobile web search of the search activity's
 * current query. It passes the raw query along with a search address that carries a URL-encoded
 * copy of it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class BaiduSearchClickListener implements View.OnClickListener {
    final ProblemSearchCallback parent;

    BaiduSearchClickListener(ProblemSearchCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.startCommonWebView(parent.activity, parent.activity.query, "http://m.baidu.com/s?word=" + URLEncoder.encode(parent.activity.query));
    }
}
