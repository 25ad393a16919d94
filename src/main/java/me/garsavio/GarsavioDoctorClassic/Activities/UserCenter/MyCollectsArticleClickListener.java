/*
 * Opens the hospital detail screen for a tapped favourite, passing its name, id and grade, an
 * empty text and zero for both coordinates.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.f.Hospital;

final class MyCollectsArticleClickListener implements AdapterView.OnItemClickListener {
    final MyCollectsActivity activity;

    MyCollectsArticleClickListener(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one before lookup: a tap at position 1 reads item 0.
        Hospital temp = (Hospital) parent.getItemAtPosition(position - 1);
        ActivityLauncher.startPoiDetail(activity, temp.getName(), "", temp.getId(), temp.getGrade(), 0.0d, 0.0d);
    }
}
