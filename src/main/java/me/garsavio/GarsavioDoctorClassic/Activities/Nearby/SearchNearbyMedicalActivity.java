/*
 * Searches for doctors or hospitals near the user for a query from the intent extras and lists the
 * results. onCreate records the query in recent search suggestions, reads searchMode (0 for
 * doctors, anything else for hospitals), disables the button for the current mode and passes query
 * and mode to pageListener.onSearch. startSearch sends a doctor or hospital search request with
 * the stored coordinates only when hasLocation is true and isSearching is false. Location updates
 * go to a listener registered in onResume and removed in onPause, alongside starting and stopping
 * the shared map manager.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.LocationListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.Providers.SearchNearbySuggestionsProvider;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.NearbySearchBar;
import me.garsavio.GarsavioDoctorClassic.View.NearbySearchCallback;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorSearchRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.HospitalSearchRequest;

public class SearchNearbyMedicalActivity extends CYDoctorNetworkActivity {
	/**
	 * 0 selects doctor search; any other value selects hospital search.
	 */
	int searchMode;

	List doctorList = null;
	List hospitalList = null;

	NearbySearchBar searchBar;
	ListViewBuilder loadingView;
	
	/**
	 * isSearching is set by startSearch before a request goes out; hasLocation must be true before
	 * any request is sent.
	 */
	boolean isSearching = false;
	boolean hasLocation = false;

	NearbySearchCallback pageListener = new NearbyCategoryChangeListener(this);

	double latitude;
	double longitude;
	String query;
	
	Button nearbyDoctorButton;
	Button nearbyHospitalButton;

	private LocationListener locationListener = new NearbyLocationListener(this);

	/**
	 * Puts the list's loading view in the loading state with the searching text.
	 */
	static void showSearching(SearchNearbyMedicalActivity activity) {
		activity.loadingView.setStateWithResId(LoadState.LOADING, R.string.searching);
	}

	// Runs the search once a location is known and no search is running.
	static void startSearch(SearchNearbyMedicalActivity activity) {
		// Calls without a location, or while a search runs, do nothing; the flag is set before the
		// request is queued.
		if (activity.hasLocation && !activity.isSearching) {
			activity.isSearching = true;
			double latitude = activity.latitude;
			double longitude = activity.longitude;
			((TextView) activity.findViewById(R.id.search_venue)).setText(activity.query);
			if (activity.searchMode == 0) {
				Map<String, String> values = new HashMap<String, String>();
				values.put("query", activity.query);
				com.flurry.android.FlurryAgent.logEvent("searchDoctor", values);
				// Requests take longitude before latitude, and each mode uses its own result
				// listener.
				activity.getRequestQueue().enqueue(new DoctorSearchRequest(activity.query, longitude, latitude, new NearbyHistoryLoadListener(activity)));
			} else {
				Map<String, String> values = new HashMap<String, String>();
				values.put("query", activity.query);
				com.flurry.android.FlurryAgent.logEvent("searchHospital", values);
				activity.getRequestQueue().enqueue(new HospitalSearchRequest(activity.query, longitude, latitude, new NearbyListLoadListener(activity)));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_doctor_hospital_view);

		GarsavioDoctor myApp = (GarsavioDoctor) this.getApplication();
		myApp.getMapManager().start();

		searchBar = new NearbySearchBar(this, pageListener);

		loadingView = new ListViewBuilder(this, null);

		nearbyDoctorButton = (Button) this.findViewById(R.id.nearby_doctor);
		nearbyHospitalButton = (Button) this.findViewById(R.id.nearby_hospital);

		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		query = bundle.getString("query");
		// The searched word is kept for the next search's suggestions.
		new android.provider.SearchRecentSuggestions(this,
				"me.garsavio.GarsavioDoctor.Providers.SearchNearbySuggestionsProvider", SearchNearbySuggestionsProvider.MODE).saveRecentQuery(query, null);
		// A missing key reads as 0, which is doctor mode; the key spelling must match the extra
		// the caller puts.
		searchMode = bundle.getInt("serachMode");

		titleBar.setTitle(getString(R.string.search_result));

		// The button for the active mode is disabled, so only the other mode can be chosen.
		if (searchMode == 0)
			nearbyDoctorButton.setEnabled(false);
		else
			nearbyHospitalButton.setEnabled(false);

		nearbyDoctorButton.setOnClickListener(new NearbyModeOffClickListener(this));
		nearbyHospitalButton.setOnClickListener(new NearbyModeOnClickListener(this));

		View searchButton = this.findViewById(R.id.search_venue);
		searchButton.setOnClickListener(new NearbyRefreshClickListener(this));
		
		// Starts the first search through the same callback the search bar was given.
		pageListener.onSearch(query, searchMode);
		loadingView.getListView().setOnItemClickListener(new NearbyItemClickListener(this));
	}

	@Override
	protected void onPause() {
		// Location updates stop along with the map manager while paused and resume with it in
		// onResume.
		GarsavioDoctor myApp = (GarsavioDoctor) this.getApplication();
		myApp.getMapManager().getLocationManager().removeUpdates(locationListener);
		myApp.getMapManager().stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		GarsavioDoctor myApp = (GarsavioDoctor) this.getApplication();
		myApp.getMapManager().getLocationManager().requestLocationUpdates(locationListener);
		myApp.getMapManager().start();
		super.onResume();
	}
}
