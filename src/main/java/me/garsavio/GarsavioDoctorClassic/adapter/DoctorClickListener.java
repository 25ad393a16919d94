/*
 * Opens the clinic home screen for the adapter's doctor when the portrait area of a doctor post is
 * clicked.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DoctorClickListener implements View.OnClickListener {
    final ProblemListAdapter2 adapter;

    DoctorClickListener(ProblemListAdapter2 adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void onClick(View view) {
        // Id and name are read from the adapter at click time, so setter calls made after binding
        // still apply.
        ActivityLauncher.startClinicHomeBasic(this.adapter.context, this.adapter.doctorId, this.adapter.doctorName);
    }
}
