/*
 * Next-button handler for the start guide, whose clicked view carries the current page index as an
 * Integer tag. Before the last guide image it shows and records the next page. On the last image
 * it finishes the guide and opens the tab host.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class StartGuideNextClickListener implements View.OnClickListener {
    final StartGuideActivity activity;

    StartGuideNextClickListener(StartGuideActivity onStartGuideActivity) {
        activity = onStartGuideActivity;
    }

    public final void onClick(View v) {
        int tag = ((Integer) v.getTag()).intValue();
        // With 3 guide images, tags 0 and 1 advance to pages 1 and 2, and tag 2 ends the guide.
        if (tag < StartGuideActivity.guideImages.length - 1) {
            StartGuideActivity.showPage(this.activity, tag + 1);
            this.activity.setCurrentPage(tag + 1);
            return;
        }
        this.activity.finish();
        ActivityLauncher.startTabHost(this.activity);
    }
}
