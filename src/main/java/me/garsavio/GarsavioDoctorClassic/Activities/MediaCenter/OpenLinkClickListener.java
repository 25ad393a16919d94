/*
 * Opens the news activity's productUrl through ShareUtils.openUrl on click; the URL is read at
 * click time, so later changes to productUrl apply.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;

final class OpenLinkClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    OpenLinkClickListener(MediaCenterNewsActivity father) {
        this.activity = father;
    }

    @Override
    public final void onClick(View v) {
        ShareUtils.openUrl(this.activity, this.activity.productUrl);
    }
}
