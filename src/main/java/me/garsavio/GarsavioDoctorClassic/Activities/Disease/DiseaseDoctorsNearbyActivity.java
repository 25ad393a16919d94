/*
 * Lists doctors near the device for a keyword, with the search done by department when the isDept
 * extra is set. onCreate and onResume start the map manager. onPause stops it and removes the
 * location listener that onResume registers. requestDoctors sends a DoctorSearchRequest only when
 * locationReady is set and no request is in flight, and sets requesting before sending.
 * PullRefreshHelper supplies the list and its retry listener, with pull refresh and pull load
 * turned off.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.os.Bundle;

import com.baidu.mapapi.LocationListener;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorSearchRequest;

public class DiseaseDoctorsNearbyActivity extends CYDoctorNetworkActivity {

    /**
     * Blocks a second request while one is under way.
     */
    boolean requesting = false;
    /**
     * Must be true, with latitude and longitude set, before requestDoctors sends anything.
     */
    boolean locationReady = false;

    double latitude;
    double longitude;

    PullRefreshHelper doctorList;

    private LocationListener locationListener = new DoctorsNearbyLocationListener(this);
    private String keyword;
    private boolean byDepartment;

    final void requestDoctors() {
        if (this.locationReady && !this.requesting) {
            this.requesting = true;
            double latitude = this.latitude;
            double longitude = this.longitude;
            // Longitude is passed before latitude in the request's arguments.
            this.getScheduler().sendRequest(new DoctorSearchRequest(keyword, this.byDepartment, longitude, latitude, new DoctorsNearbyLoadListener(this)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.disease_doctor_view);
        ((GarsavioDoctor) this.getApplication()).getMapManager().start();
        Bundle extras = this.getIntent().getExtras();
        this.keyword = extras.getString("query");
        this.byDepartment = extras.getBoolean("isDept");

        this.titleBar.setTitle(keyword + this.getString(R.string.doctor_professional));
        this.doctorList = new PullRefreshHelper(this, new DoctorsNearbyRetryListener(this));
        this.doctorList.getListView().setPullRefreshEnabled(false);
        this.doctorList.getListView().setPullLoadEnabled(false);
        this.doctorList.getListView().setOnItemClickListener(new DoctorItemClickListener(this));

    }

    @Override
    protected void onPause() {
        ((GarsavioDoctor) this.getApplication()).getMapManager().getLocationManager()
                .removeUpdates(locationListener);
        ((GarsavioDoctor) this.getApplication()).getMapManager().stop();
        super.onPause();

    }

    @Override
    protected void onResume() {
        ((GarsavioDoctor) this.getApplication()).getMapManager().getLocationManager()
                .requestLocationUpdates(locationListener);
        ((GarsavioDoctor) this.getApplication()).getMapManager().start();
        // No adapter means no results have been shown yet, so each resume until then shows loading
        // and tries a request. If the location is not ready, nothing is sent and the list stays
        // loading.
        if (this.doctorList.getListView().getAdapter() == null) {
            this.doctorList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
            this.requestDoctors();
        }
        super.onResume();
    }

}
