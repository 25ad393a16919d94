/*
 * Back button handler for MyWebViewActivity that steps back in the web view's history when it can,
 * and otherwise finishes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {

    final MyWebViewActivity activity;

    WebBackClickListener(MyWebViewActivity context) {
        activity = context;
    }

    @Override
    public final void onClick(View v) {
        if(activity.webView.canGoBack()){
            activity.webView.goBack();
        }
        else{
            activity.finish();
        }
    }
}
