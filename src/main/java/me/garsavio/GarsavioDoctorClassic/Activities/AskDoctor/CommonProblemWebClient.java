/*
 * Web client for the common-problem page that dismisses dialog 1 once a page finishes loading and
 * ignores the error if it was never shown. It returns false so that every link loads inside the
 * same WebView.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CommonProblemWebClient extends WebViewClient {
    final CommonProblemActivity activity;

    CommonProblemWebClient(CommonProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        try {
            activity.dismissDialog(1);
        } catch (IllegalArgumentException exc) {
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
