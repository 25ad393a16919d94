/*
 * Web view client whose only change is closing the team screen's loading dialog 1010 when a page
 * finishes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TeamWebViewClient extends WebViewClient {
    final TeamActivity activity;

    TeamWebViewClient(TeamActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // A page can finish more than once, and dismissing a dialog that is not shown throws, so
        // failures are ignored.
        try {
            activity.dismissDialog(1010);
        } catch (Exception e) {
        }
    }
}
