/*
 * Shares the article through shareNews on click, but skips the click while favorChanging is true,
 * the same guard the favor button uses.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

final class ShareNewsClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    ShareNewsClickListener(MediaCenterNewsActivity father) {
        this.activity = father;
    }

    @Override
    public final void onClick(View v) {
        if (!this.activity.favorChanging) {
            this.activity.shareNews();
        }
    }
}
