/*
 * Moves the news activity's web view back one page on click; with no back history the click does
 * nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    BackClickListener(MediaCenterNewsActivity father) {
        this.activity = father;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        }
    }
}
