/*
 * Switches the nearby places screen between list mode and map mode, using the activity's firstFix
 * flag as the current mode. When the flag is true, the tap enters the map, and when it is false,
 * the tap returns to the list. Entering the map rebuilds the overlays from the activity's poiList
 * and its current lat/lon, then animates the map to the user's position. Each tap relabels the
 * title bar's right button with the mode the next tap will enter, and keeps the same shared
 * listener on it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.map.MapItemOverlay;
import me.garsavio.GarsavioDoctorClassic.map.SingleMarkerOverlay;
import me.garsavio.GarsavioDoctorClassic.f.Place;

final class NearbyMapModeClickListener implements View.OnClickListener {
	final NearbyPoiActivity activity;
	
	NearbyMapModeClickListener(NearbyPoiActivity a) {
		this.activity = a;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onClick(View v) {
		// Each tap flips firstFix, so two taps bring the screen back to the mode it started in.
		if (activity.firstFix) {
			activity.firstFix = false;
			activity.titleBar.setRightButton(activity.getString(R.string.list_mode), activity.mapModeListener);
			activity.listPart.setVisibility(View.GONE);
			activity.mapPart.setVisibility(View.VISIBLE);
			
			// Clearing the overlays first keeps markers from earlier map visits from piling up.
			activity.mapView.getOverlays().clear();
			
			Drawable marker = activity.getResources().getDrawable(R.drawable.da_marker_red);
			marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
			
			activity.mapView.getOverlays().add(new MapItemOverlay(marker, activity.poiList, activity));
			
			// GeoPoint takes integer microdegrees, so degrees are scaled by 1e6 and truncated; for
			// example, a latitude of 30.5 becomes 30500000.
			GeoPoint myPos = new GeoPoint((int)(activity.lat * 1e6), (int)(activity.lon * 1e6));
			Drawable myMarker = activity.getResources().getDrawable(R.drawable.marker_mypos);
			myMarker.setBounds(0, 0, myMarker.getIntrinsicWidth(), myMarker.getIntrinsicHeight());
			// The user's own position is drawn with its own overlay and marker, added after the
			// places overlay.
			activity.mapView.getOverlays().add(new SingleMarkerOverlay(myMarker, myPos, activity));
			
			// largest offsets of the places from the current position
			double maxLatDiff = 0;
			double maxLngDiff = 0;
			for (Place place : (List<Place>) activity.poiList) {
				maxLatDiff = Math.abs(activity.lat - place.getLat()) > maxLatDiff ? Math.abs(activity.lat - place.getLat()) : maxLatDiff;
				maxLngDiff = Math.abs(activity.lon - place.getLng()) > maxLngDiff ? Math.abs(activity.lon - place.getLng()) : maxLngDiff;
			}
			
			activity.mapController.animateTo(myPos);
		} else {
			activity.firstFix = true;
			activity.titleBar.setRightButton(activity.getString(R.string.map_mode), activity.mapModeListener);
			activity.listPart.setVisibility(View.VISIBLE);
			activity.mapPart.setVisibility(View.GONE);
		}
	}
}
