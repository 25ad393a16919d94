/*
 * Opens the doctor detail screen for a tapped row of the nearby doctors list, passing the doctor's
 * id, name, title, department and hospital.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.adapter.NearbyDoctorAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.NearbyDoctor;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DoctorItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseDoctorsNearbyActivity activity;

    DoctorItemClickListener(DiseaseDoctorsNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter index is one less than the clicked position, so tapping position 1 opens
        // item 0.
        NearbyDoctor doctor = (NearbyDoctor) ((NearbyDoctorAdapter)parent.getAdapter()).getItem(position - 1);
        ActivityLauncher.startDoctorDetail(this.activity, doctor.id, doctor.name, doctor.title, doctor.departmentName, doctor.hospitalName);
    }
}
