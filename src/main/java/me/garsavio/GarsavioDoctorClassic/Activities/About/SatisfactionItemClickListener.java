/*
 * Turns a tapped row of the score list into a score, returns it as the "satisfaction" extra with
 * RESULT_OK and closes the picker.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SatisfactionItemClickListener implements AdapterView.OnItemClickListener {
    final SatisfactionActivity activity;

    SatisfactionItemClickListener(SatisfactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // The list runs from 10 at the top down to 0
        intent.putExtra("satisfaction", 10 - i);
        // For example, position 3 yields 7. setResult comes before finish so the caller receives
        // this intent.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
