/*
 * Click handler that takes the LaunchImage stored as the clicked view's tag and passes it to
 * handleIndexItemClick on IndexActivity2. A tag of another type throws ClassCastException.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.LaunchImage;

final class IndexActivity2ItemClickListener implements View.OnClickListener {
    final IndexActivity2 activity;

    IndexActivity2ItemClickListener(IndexActivity2 onIndexActivity2) {
        activity = onIndexActivity2;
    }

    public final void onClick(View v) {
        LaunchImage tag = (LaunchImage) v.getTag();
        this.activity.handleIndexItemClick(tag);
    }
}
