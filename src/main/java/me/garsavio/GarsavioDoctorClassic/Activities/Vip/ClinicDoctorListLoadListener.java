/*
 * Retry handler for one tab of the doctor list. It calls loadDoctors(false, false, index) with the
 * index fixed when the listener was made.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

/**
 * ClinicDoctorListActivity
 */
final class ClinicDoctorListLoadListener implements RefreshListener2 {

    final ClinicDoctorListActivity activity;
    final int index;

    ClinicDoctorListLoadListener(ClinicDoctorListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onRetry() {
        this.activity.loadDoctors(false, false, this.index);
    }
}
