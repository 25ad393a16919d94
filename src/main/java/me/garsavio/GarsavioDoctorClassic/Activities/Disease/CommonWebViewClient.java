/*
 * WebView client that closes CommonWebViewActivity's dialog 10 each time a page finishes loading.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CommonWebViewClient extends WebViewClient {
    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // The exception is ignored because dialog 10 may not be showing when a page finishes.
        try {
            activity.dismissDialog(10);
        } catch (IllegalArgumentException e) {
        }
    }
}
