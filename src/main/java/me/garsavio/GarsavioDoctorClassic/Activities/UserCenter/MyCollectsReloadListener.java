/*
 * When the list asks for a retry, the favourite hospitals are reloaded by calling loadHospitals on
 * the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class MyCollectsReloadListener implements RefreshListener2 {
    final MyCollectsActivity activity;

    MyCollectsReloadListener(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.loadHospitals();
    }
}
