/*
 * Opens the doctor detail screen on click through ActivityLauncher, passing the owning
 * DoctorInfoAdapter's context and profile, which are read at click time.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DoctorInfoClickListener implements View.OnClickListener {

    final DoctorInfoAdapter owner;

    DoctorInfoClickListener(DoctorInfoAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.startClinicDoctorDetail(owner.context, owner.profile);
    }
}
