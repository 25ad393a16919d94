/*
 * Mirrors MyWebViewActivity's page load progress, from 0 to 100, onto its progress bar.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressClient extends WebChromeClient {

    final MyWebViewActivity activity;

    WebProgressClient(MyWebViewActivity context) {
        activity = context;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress){
        activity.progressBar.setProgress(newProgress);
        // The bar is hidden only at exactly 100 and shown again for any lower value, so a new load
        // brings it back.
        if(newProgress == 100){
            activity.progressBar.setVisibility(View.GONE);
        }
        else{
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
