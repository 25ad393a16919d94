/*
 * After each page finishes loading in MyWebViewActivity's web view, enables the forward button
 * only when the web view has forward history.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MyWebPageClient extends WebViewClient {

    final MyWebViewActivity activity;

    MyWebPageClient(MyWebViewActivity context) {
        activity = context;
    }

    @Override
    public final void onPageFinished(WebView view, String url){
        if(this.activity.webView.canGoForward()){
            this.activity.forwardButton.setEnabled(true);
        }
        else{
            this.activity.forwardButton.setEnabled(false);
        }
     }
}
