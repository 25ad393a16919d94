/*
 * Takes location updates for the nearby doctors screen. A non-null fix is stored in the activity
 * and marked ready, and it triggers a doctors request unless one is already in progress; null
 * updates are ignored.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.location.Location;

import com.baidu.mapapi.LocationListener;

final class DoctorsNearbyLocationListener implements LocationListener {
    final DiseaseDoctorsNearbyActivity activity;

    DoctorsNearbyLocationListener(DiseaseDoctorsNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (location != null) {
            this.activity.latitude = location.getLatitude();
            this.activity.longitude = location.getLongitude();
            this.activity.locationReady = true;
            if(!this.activity.requesting) {
                this.activity.requestDoctors();
            }
        }
    }
}
