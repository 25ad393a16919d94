/*
 * Toggles the article's favorite state on click by asking for the opposite of favored, and ignores
 * clicks while favorChanging is true.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

final class FavorClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    FavorClickListener(MediaCenterNewsActivity father) {
        this.activity = father;
    }

    @Override
    public final void onClick(View v) {
        if (!this.activity.favorChanging) {
            this.activity.toggleFavor(!this.activity.favored);
        }
    }
}
