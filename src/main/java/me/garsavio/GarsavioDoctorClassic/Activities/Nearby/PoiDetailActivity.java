/*
 * Shows the details of a hospital or pharmacy passed in the intent extras. The screen has an HTML
 * block of address, grade and phone rows in a WebView, tappable phone and address areas, a map
 * marker and department rows. onCreate reads the extras and calls populateViews. For poiType 2 it
 * marks the map at once; otherwise it shows progress dialog 3 and enqueues a hospital detail
 * request on the lazily created queue. requestCollect and requestUncollect either enqueue a server
 * request or call collect and cancelCollect directly, which update PrefStore, dismiss progress
 * dialog 1 or 2 and swap the title bar button.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorMapActivity;
import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.d.Department;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.HospitalDetailRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorDeleteRequest;
import me.garsavio.GarsavioDoctorClassic.map.PointOverlay;

public class PoiDetailActivity extends CYDoctorMapActivity {
	String poiName;
	String poiAddress;
	String poiPhone;
	/**
	 * Degrees; converted to microdegree ints (times 1,000,000, truncated) whenever a map point is
	 * built.
	 */
	double latitude;
	double longitude;
	/**
	 * Key for the local PrefStore favorite record and for the detail and favorite requests.
	 */
	String hospitalId;
	String grade;
	TextView routeButton;
	private WebView detailView;
	private MapView mapView;
	private MapController mapController;
	private String collectMessage;
	/**
	 * Passed unchanged as the third argument when storing a favorite.
	 */
	boolean flagCollected = false;
	/**
	 * Raw list of Department objects; populateViews draws one row per entry and skips the section
	 * when it is null or empty.
	 */
	ArrayList departments;
	TextView expandMapButton;
	/**
	 * Registration phone; it gets its own linked row only when non-empty.
	 */
	String regPhone;
	protected DiseaseRequestQueue requestHelper;
	/**
	 * Read from the extras: 2 hides the favorite button and marks the map directly, 1 logs a
	 * hospital view event, and any value other than 2 loads hospital details.
	 */
	private int poiType;

	/**
	 * Copies the text with each phone-like run wrapped in a tel: link, keeping the text between
	 * matches as it is. A match is an optional 3–4 digit area code with a hyphen, then 3–8 digits;
	 * e.g. "010-1234567 / 8888" becomes a link for 010-1234567, the plain text " / ", then a link
	 * for 8888. Digit runs shorter than 3 stay plain text.
	 */
	private static String linkifyPhones(String phones) {
		StringBuilder buf = new StringBuilder();
		Pattern pattern = Pattern.compile("([0-9]{3,4}-)?[0-9]{3,8}");
		Matcher m = pattern.matcher(phones);
		int start = 0;
		while (m.find()) {
			String phone = m.group();
			buf.append(phones.substring(start, m.start()));
			buf.append(String.format("<a href=\"tel:%s\">%s</a>", phone, phone));
			start = m.end();
		}
		// Appends whatever follows the last match; without it trailing text would be dropped, and
		// text with no match at all would come back empty.
		buf.append(phones.substring(start));
		return buf.toString();
	}
	
	/**
	 * Centers the map on the stored coordinates and adds a red marker overlay at that point; e.g.
	 * latitude 30.5 becomes the int 30500000.
	 */
	final void showPoiOnMap() {
		int iLat = (int) (latitude * 1000000);
		int iLon = (int) (longitude * 1000000);
		
		GeoPoint point = new GeoPoint(iLat, iLon);
		mapController.setCenter(point);
		
		Drawable marker = getResources().getDrawable(R.drawable.da_marker_red);
		List overlays = mapView.getOverlays();
		String msg = poiName;
		overlays.add(new PointOverlay(marker, point));
	}

	// Switches between the detail content and the map.
	static void toggleMap(PoiDetailActivity activity) {
		View content = activity.findViewById(R.id.content);
		View map = activity.findViewById(R.id.map);
		// Any state but VISIBLE for the content counts as map mode, so each call leaves exactly
		// one of the two views shown and sets the button text to match.
		if (content.getVisibility() != View.VISIBLE) {
			content.setVisibility(View.VISIBLE);
			map.setVisibility(View.GONE);
			activity.expandMapButton.setText(R.string.expand_map);
		} else {
			content.setVisibility(View.GONE);
			map.setVisibility(View.VISIBLE);
			activity.expandMapButton.setText(R.string.fold_map);
		}
	}

	/**
	 * Fills the title bar, the HTML detail block, the phone and address rows and the department
	 * list from the fields, so those fields must be set before it is called.
	 */
	final void populateViews() {
	 	titleBar.setTitle("简介");
	 	// Made visible first so that the favorite button shows for every type except 2.
	 	titleBar.setRightButtonVisibility(View.VISIBLE);
		if(poiType == 2)
			titleBar.setRightButtonVisibility(View.INVISIBLE);
		else {
			PrefStore prefStore = new PrefStore(this);
			// The button offers removal when PrefStore already records this hospital id, and
			// adding otherwise.
			if (prefStore.isHospitalCollected(hospitalId))
				titleBar.setRightButton("取消收藏", new PoiDetailRetryClickListener(this));
			else
		   		titleBar.setRightButton("收藏", new PoiDetailReloadClickListener(this));
	 	}
		TextView nameTextView = (TextView) this.findViewById(R.id.place_name);
		nameTextView.setText(poiName);
		
        // Each row is a bold label at the left and a value offset 45px to its right, followed by a
        // clearing div. Rows are added only for non-empty values, in the order address, grade,
        // registration phone, phone.
        StringBuilder html = new StringBuilder();
        html.append("<style>");
        html.append(".right {margin-left:45px; float:left;text-align:left;}");
        html.append(".left {position:absolute; font-weight:bold;}");
        html.append(".item {position:relative;float:left;margin-top:5px;}");
        html.append(".clear {clear:both;}");
        html.append("</style>");
       
        if(!TextUtils.isEmpty(poiAddress))
        	html.append(String.format("<div class=\"item\"><div class=\"left\">%s</div><div class=\"right\">%s</div></div><div class=\"clear\"/>",
        			getString(R.string.address), poiAddress));
        if(!TextUtils.isEmpty(grade))
        	html.append(String.format("<div class=\"item\"><div class=\"left\">%s</div><div class=\"right\">%s</div></div><div class=\"clear\"/>",
        			getString(R.string.grade), grade));
        if(!TextUtils.isEmpty(regPhone))
        	html.append(String.format("<div class=\"item\"><div class=\"left\">%s</div><div class=\"right\">%s</div></div><div class=\"clear\"/>",
        			getString(R.string.regPhone), linkifyPhones(regPhone)));
        if(!TextUtils.isEmpty(poiPhone))
	        html.append(String.format("<div class=\"item\"><div class=\"left\">%s</div><div class=\"right\">%s</div></div><div class=\"clear\"/>",
	        		getString(R.string.phone), linkifyPhones(poiPhone)));
		// Loaded as UTF-8 HTML with no base URL.
		detailView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
		
		((TextView) findViewById(R.id.phone_text)).setText(poiPhone);
		
		View phoneArea = findViewById(R.id.phone_area);
		phoneArea.setOnClickListener(new PoiDetailRefreshClickListener(this));
		
		((TextView) findViewById(R.id.address_text)).setText(poiAddress);
		
		View addressArea = findViewById(R.id.address_area);
		addressArea.setOnClickListener(new PoiDetailActionClickListener(this));
		
		// Rows are drawn only when departments has entries; removeAllViews runs first, so a
		// repeated call replaces the rows instead of appending copies.
		if (departments != null && departments.size() > 0) {
			LinearLayout departmentLayout = (LinearLayout) this.findViewById(R.id.department_layout);
			departmentLayout.setVisibility(View.VISIBLE);
			
			LinearLayout item = (LinearLayout) findViewById(R.id.departments);
			item.removeAllViews();
			
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			for (int i = 0; i <= departments.size() - 1; i++) {
				LinearLayout departmentItem = (LinearLayout) inflater.inflate(R.layout.hospital_department_item_view, null);
				((TextView)departmentItem.findViewById(R.id.name)).setText(((Department) departments.get(i)).name);
				item.addView(departmentItem);
				// The last row hides its divider, so three departments show two dividers.
				if (i == departments.size() - 1)
					((LinearLayout)departmentItem.findViewById(R.id.devider)).setVisibility(View.GONE);
				
				Department department = (Department) departments.get(i);
				// Each row's listener carries the Department of that row.
				departmentItem.setOnClickListener(new PoiDetailItemClickListener(this, department));
			}
		}
	}
	
	/**
	 * Creates the request queue on first use and returns the same one afterwards; onDestroy stops
	 * it only if it was created.
	 */
	final DiseaseRequestQueue getRequestHelper() {
		if (requestHelper == null) {
			requestHelper = new DiseaseRequestQueue(this);
		}
		return requestHelper;
	}
	
	/**
	 * Removes the local favorite record, dismisses progress dialog 2, confirms with a toast and
	 * sets the title button back to adding a favorite.
	 */
	final void cancelCollect() {
		new PrefStore(this).removeCollectHospital(hospitalId);
		
		this.dismissDialog(2);
		Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
		titleBar.setRightButton("收藏", new PoiCollectClickListener(this));
	}
	
	/**
	 * Stores the name, id and flagCollected as a local favorite, dismisses progress dialog 1,
	 * shows the collect_success text and sets the title button to removing the favorite.
	 */
	final void collect() {
		collectMessage = getString(R.string.collect_success);
		
		PrefStore prefStore = new PrefStore(this);
		prefStore.addCollectHospital(poiName, hospitalId, flagCollected);
		
		this.dismissDialog(1);
		Toast.makeText(this, collectMessage, Toast.LENGTH_SHORT).show();
		titleBar.setRightButton("取消收藏", new PoiUncollectClickListener(this));
	}

	// Logged-in users remove the favorite on the server, others only locally.
	static void requestUncollect(PoiDetailActivity activity) {
		if (SessionManager.getInstance(activity).isLoggedIn()) {
			activity.getRequestHelper().enqueue(new FavorDeleteRequest(activity.hospitalId, "collectHospital", new PoiUncollectCallback(activity)));
		} else {
			activity.cancelCollect();
		}
	}

	// Logged-in users add the favorite on the server, others only locally.
	static void requestCollect(PoiDetailActivity activity) {
		if (SessionManager.getInstance(activity).isLoggedIn()) {
			ArrayList<String> ids = new ArrayList<String>();
			ids.add(activity.hospitalId);
			activity.getRequestHelper().enqueue(new FavorRequest(ids, 2, new PoiCollectCallback(activity)));
		} else {
			activity.collect();
		}
	}

	// Offers every phone number found in the phone text for dialing.
	static void showCallDialog(PoiDetailActivity activity) {
		String phones = activity.poiPhone;
		StringBuffer buffer = new StringBuffer();
		// Uses the same phone pattern as linkifyPhones, collecting each match followed by a comma.
		Matcher matcher = Pattern.compile("([0-9]{3,4}-)?[0-9]{3,8}").matcher(phones);
		while (matcher.find()) {
			buffer.append(matcher.group() + ",");
		}
		// With no match, no dialog is shown.
		if (buffer.length() == 0) {
			return;
		}
		// Cuts the trailing comma before splitting: "0571-8888888 or 12345" collects
		// "0571-8888888,12345," and yields the two items 0571-8888888 and 12345. The listener gets
		// the same array so a tapped index maps back to its number.
		String[] numbers = buffer.toString().substring(0, buffer.toString().lastIndexOf(",")).split(",");
		new AlertDialog.Builder(activity).setTitle("拨打电话").setItems(numbers, new PoiDialPhoneListener(activity, numbers)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.poi_detail_view);
		
		// The map manager is started before initMapActivity, which receives it.
		GarsavioDoctor myApp = (GarsavioDoctor) this.getApplication();
		BMapManager manager = myApp.getMapManager();
		manager.start();
		initMapActivity(manager);
		
		Bundle bundle = getIntent().getExtras();
		// Missing int and double extras read as 0, so an absent poiType takes the non-2 branch.
		poiType = bundle.getInt("poiType");
		poiName = bundle.getString("poiName");
		poiAddress = bundle.getString("poiAddress");
		poiPhone = bundle.getString("poiPhone");
		latitude = bundle.getDouble("latitude");
		longitude = bundle.getDouble("longitude");
		hospitalId = bundle.getString("hospitalId");
		grade = bundle.getString("grade");

		detailView = (WebView) findViewById(R.id.detail);
		detailView.setBackgroundColor(getResources().getColor(R.color.web_bkg_color));
		
		// Type 1 logs a hospital view with name and id; every other type logs a pharmacy view with
		// the name only.
		if (poiType == 1) {
			Map<String, String> values = new HashMap<String, String>();
			
			values.put("hospitalName", poiName);
			values.put("hospitalId", hospitalId);
			
			com.flurry.android.FlurryAgent.logEvent("ViewHospital", values);
		}
		else{
			Map<String, String> values = new HashMap<String, String>();
			values.put("pharmacyName", poiName);
			com.flurry.android.FlurryAgent.logEvent("ViewPharmacy", values);
		}
		
		mapView = (MapView) findViewById(R.id.map_view);
		mapView.setBuiltInZoomControls(true);

		mapController = mapView.getController();
		mapController.setZoom(15);
		
		expandMapButton = (TextView) findViewById(R.id.expand_map);
		expandMapButton.setOnClickListener(new PoiDetailClickListener(this));

		routeButton = (TextView) findViewById(R.id.route);
		routeButton.setOnClickListener(new PoiRouteClickListener(this));

		// Runs before the type branches, so for hospitals departments is still null here and no
		// department rows are drawn yet.
		populateViews();
		if (poiType == 2) {
			// A coordinate below zero disables the route button and leaves the map without a
			// marker; e.g. latitude -1 skips showPoiOnMap.
			if (latitude < 0 || longitude < 0) {
				routeButton.setEnabled(false);
			} else {
				showPoiOnMap();
			}
			
			// Type 2 hides the department panel.
			View doctorsPanel = this.findViewById(R.id.departments);
			doctorsPanel.setVisibility(View.GONE);
			
			// if phone empty, set different background.
			if (TextUtils.isEmpty(poiPhone)) {
				this.findViewById(R.id.phone_area).setVisibility(View.GONE);
				this.findViewById(R.id.divider).setVisibility(View.GONE);
				// The variable holds the address area, which takes the list_section_cell_bkg
				// background once the phone row and divider are gone.
				LinearLayout phoneArea = (LinearLayout) findViewById(R.id.address_area);
				phoneArea.setBackgroundResource(R.drawable.list_section_cell_bkg);
			}
			
		} else {

			// Progress dialog 3 shows while hospital details load, and in this branch the route
			// button starts out disabled.
			showDialog(3);
			routeButton.setEnabled(false);

			View departmentsPanel = findViewById(R.id.departments);
			// Taps on the departments panel go to a listener built with this activity.
			departmentsPanel.setOnClickListener(new PoiDetailDoctorListClickListener(this));

			// The detail request is keyed by hospitalId, and its load listener is built with this
			// activity.
			HospitalDetailRequest request = new HospitalDetailRequest(this.hospitalId, new PoiDetailLoadListener(this));
			getRequestHelper().enqueue(request);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Ids 1, 2 and 3 are the progress dialogs for adding a favorite, deleting one and loading
		// details, matching dismissDialog(1), dismissDialog(2) and showDialog(3) elsewhere in this
		// class; any other id goes to the superclass.
		switch (id) {
		case 1:
			dialog = DialogFactory.createProgressDialog(this, getString(R.string.collect_disease), null);
			break;
		case 2:
			dialog = DialogFactory.createProgressDialog(this, getString(R.string.deleting_collect), null);
			break;
		case 3:
			dialog = DialogFactory.createProgressDialog(this, getString(R.string.loading), null);			
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops the queue only if getRequestHelper ever created it.
		if (requestHelper != null)
			requestHelper.stop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GarsavioDoctor myApp = (GarsavioDoctor) this.getApplication();
		// Stops the shared map manager while paused; onResume starts it again.
		myApp.getMapManager().stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GarsavioDoctor myApp = (GarsavioDoctor) this.getApplication();
		myApp.getMapManager().start();
	}
}
