package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * Opens the detail page of the tapped doctor in the activity's current mode.
 */
final class MyDoctorItemClickListener implements AdapterView.OnItemClickListener {

    final MyDoctorActivity activity;

    MyDoctorItemClickListener(MyDoctorActivity myDoctorActivity) {
        this.activity = myDoctorActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // the list has a header row, so positions are shifted by one
        DoctorItem doctorItem = (DoctorItem) adapterView.getItemAtPosition(i - 1);
        // Empty string and two false flags are passed as they stand to startClinicHomeWithOptions.
        ActivityLauncher.startClinicHomeWithOptions(this.activity, doctorItem.doctorId, doctorItem.doctorName, this.activity.mode, "", false, false);
    }
}
