/*
 * Moves the news activity's web view forward one page on click; with no forward history the click
 * does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    ForwardClickListener(MediaCenterNewsActivity father) {
        this.activity = father;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.webView.canGoForward()) {
            this.activity.webView.goForward();
        }
    }
}
