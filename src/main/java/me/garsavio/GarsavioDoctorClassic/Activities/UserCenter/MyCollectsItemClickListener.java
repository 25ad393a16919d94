/*
 * Opens a clinic home screen for a tapped favourite doctor, passing its id and name plus the
 * activity's current filterType and an empty text.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class MyCollectsItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectsActivity activity;

    MyCollectsItemClickListener(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item index is one below the tapped position, so a tap at position 1 reads item 0.
        DoctorItem temp = (DoctorItem) parent.getItemAtPosition(position - 1);
        ActivityLauncher.startClinicHome(activity, temp.doctorId, temp.doctorName, activity.filterType,"");
    }
}
