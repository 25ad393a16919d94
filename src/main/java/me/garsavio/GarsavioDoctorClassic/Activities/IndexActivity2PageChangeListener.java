/*
 * Pager listener for IndexActivity2 that keeps the dot indicator in step with the selected page
 * and restarts the auto-scroll timer on each selection.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

final class IndexActivity2PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final IndexActivity2 activity;

    IndexActivity2PageChangeListener(IndexActivity2 onIndexActivity2) {
        activity = onIndexActivity2;
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.updateDots(position);
        if (this.activity.indexItems.size() > 0) {
            // Removing the pending task before posting keeps at most one auto-scroll queued, so
            // every page change, manual or automatic, resets the 3000 ms countdown. With no items,
            // nothing is scheduled.
            this.activity.handler.removeCallbacks(this.activity.autoScrollTask);
            this.activity.handler.postDelayed(this.activity.autoScrollTask, 3000);
        }
    }

    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public final void onPageScrollStateChanged(int state) {
    }
}
