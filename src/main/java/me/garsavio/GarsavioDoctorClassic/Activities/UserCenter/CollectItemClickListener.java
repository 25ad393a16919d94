/*
 * Opens the paid-problem screen for a tapped entry in the collections list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class CollectItemClickListener implements AdapterView.OnItemClickListener {
    CollectItemClickListener(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is used to check the adapter item's type, but the item itself is read at
        // position minus one, so tapping position 3 opens the entry at index 2. The activity's
        // filterType, 0 and false are passed along unchanged.
        if(this.activity.problemAdapter.getItem((int)id) instanceof ProblemItem) {
            ProblemItem item = (ProblemItem)parent.getItemAtPosition(position - 1);
            ActivityLauncher.startPaidProblemWithStatus(this.activity, item.problemId, this.activity.filterType, 0, false);
        }

    }

    final MyCollectsActivity activity;
}
