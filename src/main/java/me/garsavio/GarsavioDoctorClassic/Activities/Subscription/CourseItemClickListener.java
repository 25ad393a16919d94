/*
 * Opens the short-news list for a tapped course row in CourseListActivity, passing the item's id,
 * name and subscribed flag.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannel2;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class CourseItemClickListener implements AdapterView.OnItemClickListener {

    final CourseListActivity activity;

    CourseItemClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The adapter index is the row position minus one, so row 1 maps to adapter item 0; a row
        // that gives anything other than an InfoChannel2 is ignored.
        Object item = activity.adapter.getItem(position - 1);
        if(item instanceof InfoChannel2) {
            InfoChannel2 current = (InfoChannel2)item;
            ActivityLauncher.startShortNewsList(activity, current.id, current.name, current.subscribed);
        }
    }
}
