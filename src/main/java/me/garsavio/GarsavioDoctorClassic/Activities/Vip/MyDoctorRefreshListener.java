/*
 * Handles the retry request from the doctor list's refresh view by calling the activity's
 * loadDoctors again, so a retry runs the whole load once more.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class MyDoctorRefreshListener implements RefreshListener2 {

    final MyDoctorActivity activity;

    MyDoctorRefreshListener(MyDoctorActivity myDoctorActivity) {
        this.activity = myDoctorActivity;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.View.RefreshListener2
    public final void onRetry() {
        this.activity.loadDoctors();
    }
}
