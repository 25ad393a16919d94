/*
 * Finds hospitals or pharmacies near the device and shows them as a list or on a Baidu map.
 * poiType 1 means hospitals, optionally limited to one department, and any other value means
 * pharmacies. Location updates run between onResume and onPause. While the list has no adapter,
 * onResume calls showListLoading, which calls searchPoi, and a search starts only when loc is true
 * and no search is in flight. Hospitals come from a NearbyHospitalsRequest on a lazily created
 * DiseaseRequestQueue, and pharmacies come from a Baidu MKSearch keyword search.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;

import java.util.LinkedList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorMapActivity;
import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.map.OnItemTapListener;
import me.garsavio.GarsavioDoctorClassic.f.Hospital;
import me.garsavio.GarsavioDoctorClassic.f.HospitalBrief;
import me.garsavio.GarsavioDoctorClassic.f.Place;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.NearbyHospitalsRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.NearbyDrugstoreRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

public class NearbyPoiActivity extends CYDoctorMapActivity implements OnItemTapListener {
    View listPart;
    private LocationListener locationListener = new NearbyLocationListener2(this);
    /**
     * loc starts false, and searchPoi does nothing until it is true.
     */
    boolean loc = false;
    double lon;
    MapController mapController;
    View.OnClickListener mapModeListener = new NearbyMapModeClickListener(this);
    View mapPart;
    MapView mapView;
    private String department;
    boolean firstFix = true;
    /**
     * loading blocks overlapping searches: searchPoi sets it and clearLoading resets it.
     */
    boolean loading = false;
    PullRefreshHelper loadingView;
    double lat;
    ResponseListener nearbyCallback = new NearbyPoiRefreshCallback(this);
    ResponseListener poiCallback = new NearbyPoiListCallback(this);
    /**
     * onItemTapped and mergePoiList read this list without a null check, so it must be set before
     * either of them runs.
     */
    List poiList;
    /**
     * 1 selects hospitals; any other value selects the pharmacy titles, zoom and search path.
     */
    int poiType;
    /**
     * The one popup currently on the map, removed before a new one is added.
     */
    View popupView;
    protected DiseaseRequestQueue searchHelper;
    private TextView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_poi_view);
        BMapManager mapManager = ((GarsavioDoctor) getApplication()).getMapManager();
        // The shared map manager is started before initMapActivity receives it.
        mapManager.start();
        super.initMapActivity(mapManager);
        this.loadingView = new PullRefreshHelper(this, new NearbyReloadListener(this));
        this.loadingView.getListView().setPullRefreshEnabled(false);
        this.loadingView.getListView().setPullLoadEnabled(false);
        this.mapView = (MapView) findViewById(R.id.map_view);
        this.mapPart = findViewById(R.id.map_part);
        this.listPart = findViewById(R.id.list_part);
        this.poiType = getIntent().getExtras().getInt("poiType");
        if (this.poiType == 1) {
            ((LinearLayout) findViewById(R.id.search_layout)).setVisibility(View.VISIBLE);
            this.searchView = (TextView) findViewById(R.id.search_view);
            this.searchView.setText("搜索医院");
            this.searchView.setOnClickListener(new NearbyHospitalClickListener(this));
            this.titleBar.setTitle(getString(R.string.nearby_hospital_title));
            // A department extra narrows the hospital search and changes the title; for pharmacies
            // it is never read.
            if (getIntent().getExtras().containsKey("department")) {
                this.department = getIntent().getExtras().getString("department");
                this.titleBar.setTitle("开设此科室的医院");
            }
        } else {
            this.titleBar.setTitle(getString(R.string.nearby_pharmacy_title));
        }
        this.titleBar.setRightButton(getString(R.string.map_mode), this.mapModeListener);
        this.mapView.setBuiltInZoomControls(true);
        this.mapController = this.mapView.getController();
        // Hospitals get zoom level 12 and pharmacies zoom level 13.
        if (this.poiType == 1) {
            this.mapController.setZoom(12);
        } else {
            this.mapController.setZoom(13);
        }
        this.loadingView.getListView().setOnItemClickListener(new NearbyPoiItemClickListener(this));
    }

    @Override
    protected void onPause() {
        ((GarsavioDoctor) getApplication()).getMapManager().getLocationManager().removeUpdates(this.locationListener);
        ((GarsavioDoctor) getApplication()).getMapManager().stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ((GarsavioDoctor) getApplication()).getMapManager().getLocationManager().requestLocationUpdates(this.locationListener);
        ((GarsavioDoctor) getApplication()).getMapManager().start();
        // Once the list has an adapter, resuming does not start another search.
        if (this.loadingView.getListView().getAdapter() == null) {
            showListLoading();
        }
        super.onResume();
    }

    final void showListLoading() {
        // The map-mode button stays hidden while loading, and the list replaces the map.
        this.titleBar.setRightButtonVisibility(View.INVISIBLE);
        this.listPart.setVisibility(View.VISIBLE);
        this.loadingView.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        this.mapPart.setVisibility(View.GONE);
        searchPoi();
    }

    final void searchPoi() {
        // Checking and setting loading keeps a second call from starting another search until
        // clearLoading runs.
        if (this.loc && !this.loading) {
            this.loading = true;
            if (this.poiType == 1) {
                // Hospital requests pass longitude before latitude, plus the department, which is
                // null when no department extra was given.
                getSearchHelper().enqueue(new NearbyHospitalsRequest(this.lon, this.lat, this.department, this.poiCallback));
                return;
            }
            MKSearch mKSearch = new MKSearch();
            mKSearch.init(((GarsavioDoctor) getApplication()).getMapManager(), new NearbyPoiSearchListener(this));
            // GeoPoint takes integer microdegrees, so degrees are multiplied by a million and
            // truncated; for example, a latitude of 40.5 becomes 40500000. The keyword means
            // pharmacy and 10000 is the search radius.
            mKSearch.poiSearchNearBy("药店", new GeoPoint((int) (this.lat * 1000000.0d), (int) (this.lon * 1000000.0d)), 10000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue exists only if getSearchHelper was called, so it is stopped only when it was
        // created.
        if (this.searchHelper != null) {
            this.searchHelper.stop();
        }
    }

    final DiseaseRequestQueue getSearchHelper() {
        // Created on first use and reused for every later request until onDestroy stops it.
        if (this.searchHelper == null) {
            this.searchHelper = new DiseaseRequestQueue(this);
        }
        return this.searchHelper;
    }

    @Override
    public final void onItemTapped(int index) {
        // Removing the old popup first keeps at most one popup on the map.
        if (this.popupView != null) {
            this.mapView.removeView(this.popupView);
        }
        // An index at or past the list size only clears the popup.
        if (index < this.poiList.size()) {
            Place place = (Place) this.poiList.get(index);
            this.popupView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.map_popup, null);
            ((TextView) this.popupView.findViewById(R.id.poi_name)).setText(place.getName());
            // The popup is anchored at the place's position, converted to microdegrees in the same
            // way as the search point.
            MapView.LayoutParams layoutParams = new MapView.LayoutParams(-2, -2, new GeoPoint((int) (place.getLat() * 1000000.0d), (int) (place.getLng() * 1000000.0d)), 0, 0, 81);
            this.mapView.addView(this.popupView, layoutParams);
            // Tapping the popup passes this place to a card click listener.
            this.popupView.setOnClickListener(new NearbyPoiCardClickListener(this, place));
        }
    }

    // Rough distance in kilometres, treating the coordinates as planar degrees.
    static double distanceKm(double x1, double y1, double x2, double y2) {
        // Example: two points 0.01 degrees apart on one axis give dx 1000 and a root of 1000, and
        // 1000 × 1.1 / 1000 gives 1.1 km.
        double dx = x1 * 100000.0 - x2 * 100000.0;
        double dy = y1 * 100000.0 - 100000.0 * y2;
        return Math.sqrt(dx * dx + dy * dy) * 1.1 / 1000.0;
    }

    // Appends the places whose names are not already in the list.
    static void mergePoiList(NearbyPoiActivity activity, LinkedList list) {
        LinkedList newPlaces = new LinkedList();
        // Each incoming place is matched by name against the existing list only, so existing [A,
        // B] with incoming [B, C, C] becomes [A, B, C, C].
        for (int i1 = 0; i1 < list.size(); i1++) {
            boolean known = false;
            for (int i2 = 0; i2 < activity.poiList.size(); i2++) {
                if (((Place) list.get(i1)).getName().equals(((Place) activity.poiList.get(i2)).getName())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                newPlaces.add(list.get(i1));
            }
        }
        // New places are collected first and appended in one step, so every match is checked
        // against the list as it was before this call.
        activity.poiList.addAll(newPlaces);
    }

    static void showPoiDetail(NearbyPoiActivity activity, Place place) {
        // Any place that is not a HospitalBrief (a pharmacy) is cast to Hospital; another Place
        // subtype would throw ClassCastException.
        if (place instanceof HospitalBrief) {
            // For a HospitalBrief, the phone extra comes from getTag, and the detail screen is
            // opened directly with poiType 2.
            HospitalBrief pharmacy = (HospitalBrief) place;
            String name = pharmacy.getName();
            String address = pharmacy.getAddress();
            String phone = pharmacy.getTag();
            double lng = pharmacy.getLng();
            double lat = pharmacy.getLat();
            Intent intent = new Intent(activity, PoiDetailActivity.class);
            intent.putExtra("poiType", 2);
            intent.putExtra("poiName", name);
            intent.putExtra("poiAddress", address);
            intent.putExtra("poiPhone", phone);
            intent.putExtra("latitude", lat);
            intent.putExtra("longitude", lng);
            activity.startActivity(intent);
        } else {
            Hospital hospital = (Hospital) place;
            // Hospitals go through ActivityLauncher with their id and grade, passing longitude
            // before latitude.
            ActivityLauncher.startPoiDetail(activity, hospital.getName(), hospital.getAddress(), hospital.getId(), hospital.getGrade(), hospital.getLng(), hospital.getLat());
        }
    }

    static boolean clearLoading(NearbyPoiActivity activity) {
        // Resetting the flag lets the next searchPoi call run; the return value is always false.
        activity.loading = false;
        return false;
    }

    static void requestNearbyRefresh(NearbyPoiActivity activity) {
        // Always sends a drugstore request at the stored longitude and latitude, answered by
        // nearbyCallback rather than poiCallback.
        activity.getSearchHelper().enqueue(new NearbyDrugstoreRequest(activity.lon, activity.lat, activity.nearbyCallback));
    }
}
