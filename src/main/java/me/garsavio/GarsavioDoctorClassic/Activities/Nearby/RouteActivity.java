/*
 * Plans a route to a destination given in the extras as microdegree ints, starting from the user's
 * position. onCreate centers the map on the destination, fills the disabled start and goal fields
 * with fixed text and puts a name popup at the destination. Location updates go to a listener
 * registered in onResume and removed in onPause, and showMyPosition marks the position and makes
 * it the start point. startRouteQuery shows a progress dialog and, once locationReady is true,
 * calls searchRoute, which runs one driving search or a reverse geocode of the end point whose
 * results reach searchListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorMapActivity;
import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.map.SingleMarkerOverlay;

public class RouteActivity extends CYDoctorMapActivity {
	String startAddress;
	String goalAddress;
	Button transitTab;
	Button drivingTab;
	AutoCompleteTextView startText;
	AutoCompleteTextView goalText;
	RouteOverlay routeOverlay;
	TransitOverlay transitOverlay;
	private ImageButton startOptionButton;
	private ImageButton goalOptionButton;
	private ImageButton searchButton;
	MapView mapView;
	MapController mapController;
	ProgressDialog progressDialog;
	private String destination;
	/**
	 * Destination from the extras; onCreate also sets endPoint to this same point.
	 */
	GeoPoint destPoint;
	GeoPoint myPoint;
	/**
	 * False means transit mode; onCreate draws the transit tab as selected to match.
	 */
	boolean isDriving = false;
	/**
	 * Stays null until showMyPosition sets it; searchRoute reads both points, so startPoint must
	 * be set first.
	 */
	GeoPoint startPoint = null;
	GeoPoint endPoint = null;
	/**
	 * locationReady lets startRouteQuery search at once, waitingForRoute marks a query asked for
	 * but not yet run, and searching keeps searchRoute from starting a second search.
	 */
	boolean locationReady = false;
	boolean waitingForRoute = false;
	boolean searching = false;
	
	Handler handler = new RouteResultHandler(this);
	
	private LocationListener locationListener = new RouteLocationListener(this);
	
	MKSearchListener searchListener = new RouteSearchListener(this);

	// Shows the progress dialog and searches right away once the location is known.
	static void startRouteQuery(RouteActivity activity) {
		// The dialog has no title, is indeterminate and can be cancelled.
		activity.progressDialog = ProgressDialog.show(activity, null, "正在获取线路", true, true);
		activity.waitingForRoute = true;
		// Cleared so a new query is not blocked by the flag left from an earlier search.
		activity.searching = false;
		if (activity.locationReady) {
			activity.searchRoute();
		}
	}

	// Marks the current position on the map and uses it as the start point.
	static void showMyPosition(RouteActivity activity) {
		Drawable marker = activity.getResources().getDrawable(R.drawable.marker_mypos);
		// Bounds set to the intrinsic size so the marker draws at its natural size.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		activity.mapView.getOverlays().add(new SingleMarkerOverlay(marker, activity.myPoint, null));
		activity.mapController.animateTo(activity.myPoint);
		activity.startPoint = activity.myPoint;
		// Suggestion listeners are attached only once the position is known.
		activity.startText.setOnItemClickListener(new RouteStartSuggestionClickListener(activity));
		activity.goalText.setOnItemClickListener(new RouteEndSuggestionClickListener(activity));
	}
	
	public final void searchRoute() {
		// Cleared first, so calling this counts as handling a pending query even when the checks
		// below stop it.
		waitingForRoute = false;
		if (!searching) {
			// Identical start and end coordinates stop here with a toast and the dialog dismissed;
			// searching stays false so a later query can still run.
			if (startPoint.getLatitudeE6() == endPoint.getLatitudeE6() && 
					startPoint.getLongitudeE6() == endPoint.getLongitudeE6()) {
				showToast("起点和终点相同，请选择一个不同的地点");
				progressDialog.dismiss();
				return;
			}
			searching = true;
			// A new MKSearch is made on each call, bound to the app's map manager and the shared
			// searchListener.
			MKSearch mKSearch = new MKSearch();
			GarsavioDoctor myApp = (GarsavioDoctor) getApplication();
			mKSearch.init(myApp.getMapManager(), searchListener);
			if (isDriving) {
				// Plan nodes carry only a point; their names and the city arguments are null.
				MKPlanNode start = new MKPlanNode();
				start.name = null;
				start.pt = startPoint;
				MKPlanNode end = new MKPlanNode();
				end.name = null;
				end.pt = endPoint;
				int ret = mKSearch.drivingSearch(null, start, null, end);
				// A nonzero return is treated as failure: a toast is shown and the dialog
				// dismissed at once.
				if (ret != 0) {
					showToast("搜索路线失败");
					progressDialog.dismiss();
				}
			} else {
				// Transit mode reverse-geocodes the end point; the result goes to searchListener.
				int ret = mKSearch.reverseGeocode(endPoint);
				if (ret != 0) {
					showToast("搜索路线失败");
					progressDialog.dismiss();
				}
			}
		}
	}
	
	public final void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_view);
		
		GarsavioDoctor myApp = (GarsavioDoctor) this.getApplication();
		BMapManager manager = myApp.getMapManager();
		manager.start();
		
		initMapActivity(manager);
		
		mapView = (MapView) findViewById(R.id.route_MapView);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		
		Bundle bundle = getIntent().getExtras();
		// Coordinates arrive as microdegree ints; PoiRouteClickListener sends myLatitude and
		// myLongitude as 0, 0.
		int iLat = bundle.getInt("myLatitude");
		int iLon = bundle.getInt("myLongitude");
		myPoint = new GeoPoint(iLat, iLon);
		iLat = bundle.getInt("latitude");
		iLon = bundle.getInt("longitude");
		destPoint = new GeoPoint(iLat, iLon);
		destination = bundle.getString("destination");

		mapController.setCenter(destPoint);
		mapController.setZoom(12);

		startText = (AutoCompleteTextView)findViewById(R.id.autotextview_roadsearch_start);
		startText.setSelectAllOnFocus(true);

		goalText = (AutoCompleteTextView)findViewById(R.id.autotextview_roadsearch_goals);
		goalText.setSelectAllOnFocus(true);

		drivingTab = (Button)findViewById(R.id.imagebtn_roadsearch_tab_driving);
		transitTab = (Button)findViewById(R.id.imagebtn_roadsearch_tab_transit);

		// Both fields get the same two choices: the literal "我的位置" and the destination name.
		String departs[] = new String[] { "我的位置", destination };
		String destins[] = new String[] { "我的位置", destination };
		ArrayAdapter<String> departAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, departs);
		ArrayAdapter<String> destinationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, destins);

		startText.setAdapter(departAdapter);
		goalText.setAdapter(destinationAdapter);

		// Both fields are disabled, so the start stays "我的位置" and the goal stays the destination
		// name.
		startText.setEnabled(false);
		goalText.setEnabled(false);

		startText.setText(departs[0]);
		goalText.setText(destins[1]);

		endPoint = destPoint;

		drivingTab.setOnClickListener(new RouteDrivingModeClickListener(this));
		transitTab.setOnClickListener(new RouteTransitModeClickListener(this));

		startOptionButton = (ImageButton)findViewById(R.id.imagebtn_roadsearch_startoption);
		startOptionButton.setOnClickListener(new RouteStartClearClickListener(this));

		goalOptionButton = (ImageButton)findViewById(R.id.imagebtn_roadsearch_goalsoption);
		goalOptionButton.setOnClickListener(new RouteEndClearClickListener(this));

		searchButton = (ImageButton)findViewById(R.id.imagebtn_roadsearch_search);
		searchButton.setOnClickListener(new RouteSearchClickListener(this));

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popview = layoutInflater.inflate(R.layout.map_popup, null);
		TextView hospitalName = (TextView) popview.findViewById(R.id.poi_name);
		// Names over 10 characters are cut to 8 plus "...": a 12-character name shows as 11
		// characters.
		if(destination.length() <= 10)
			hospitalName.setText(destination);
		else
			hospitalName.setText(destination.substring(0, 8) + "...");
		
		View gotoImage = popview.findViewById(R.id.image_go);
		gotoImage.setVisibility(View.GONE);

		// The popup is anchored to destPoint with zero offsets.
		MapView.LayoutParams geoLP = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, destPoint, 0, 0, 81);
		mapView.addView(popview, geoLP);

		// Transit is drawn as the active tab, matching the initial false of isDriving.
		drivingTab.setBackgroundResource(R.drawable.mode_driving_off);
		transitTab.setBackgroundResource(R.drawable.mode_transit_on);
	}

	@Override
	protected void onPause() {
		// Location updates are removed before the map manager stops; onResume registers them again
		// before restarting it.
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
