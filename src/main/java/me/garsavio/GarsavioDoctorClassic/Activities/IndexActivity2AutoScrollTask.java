/*
 * Runnable that moves the index pager to the page after currentDot and wraps back to page 0 past
 * the last item.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

final class IndexActivity2AutoScrollTask implements Runnable {
    final IndexActivity2 activity;

    IndexActivity2AutoScrollTask(IndexActivity2 onIndexActivity2) {
        activity = onIndexActivity2;
    }

    public final void run() {
        int count = this.activity.currentDot + 1;
        // With 3 items and currentDot at 2, count becomes 3 and wraps to 0.
        if (count >= this.activity.indexItems.size()) {
            count = 0;
        }
        this.activity.setPagerPage(count);
    }
}
