/*
 * Forward button handler for MyWebViewActivity that steps forward in the web view's history and
 * does nothing without a forward entry.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

final class WebForwardClickListener implements View.OnClickListener {

    final MyWebViewActivity activity;

    WebForwardClickListener(MyWebViewActivity context) {
        activity = context;
    }

    @Override
    public final void onClick(View v) {
        if(activity.webView.canGoForward()){
            activity.webView.goForward();
        }
    }
}
