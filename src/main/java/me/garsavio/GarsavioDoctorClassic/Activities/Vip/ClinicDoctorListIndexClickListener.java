/*
 * Click handler bound to one tab position: it calls selectTab on the doctor list activity with the
 * index fixed when the listener was created.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * ClinicDoctorListActivity
 */
final class ClinicDoctorListIndexClickListener implements View.OnClickListener {

    final ClinicDoctorListActivity activity;
    final int index;

    ClinicDoctorListIndexClickListener(ClinicDoctorListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectTab(this.index);
    }
}
