/*
 * Retry listener for the profile screen's empty view; onRetry has an empty body, so tapping retry
 * starts no reload.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class PatientProfileEmptyListener implements RefreshListener2 {
    final PatientProfileInfoActivity activity;

    PatientProfileEmptyListener(PatientProfileInfoActivity activityPatientprofileinfo) {
        this.activity = activityPatientprofileinfo;
    }

    @Override
    public final void onRetry() {
    }
}
