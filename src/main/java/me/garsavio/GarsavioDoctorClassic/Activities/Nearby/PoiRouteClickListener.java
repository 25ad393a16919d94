/*
 * Opens RouteActivity toward the detail screen's place. The activity's degree coordinates are
 * multiplied by 1,000,000 and truncated to ints, e.g. 30.5 becomes 30500000, and are sent along
 * with the place name as the destination.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.GeoPoint;

final class PoiRouteClickListener implements View.OnClickListener {
	final PoiDetailActivity activity;
	
	PoiRouteClickListener(PoiDetailActivity a) {
		this.activity = a;
	}
	
	@Override
	public final void onClick(View paramView) {
		// The own position is always sent as 0, 0 in myLatitude and myLongitude.
		GeoPoint curLoc = new GeoPoint(0, 0);
		int iLat = (int) (activity.latitude * 1000000);
		int iLon = (int) (activity.longitude * 1000000);
		GeoPoint destLoc = new GeoPoint(iLat, iLon);
		Context context = activity;
		String destination = activity.poiName;
		Intent intent = new Intent(context, RouteActivity.class);
		intent.putExtra("destination", destination);
		intent.putExtra("latitude", destLoc.getLatitudeE6());
		intent.putExtra("longitude", destLoc.getLongitudeE6());
		intent.putExtra("myLatitude", curLoc.getLatitudeE6());
		intent.putExtra("myLongitude", curLoc.getLongitudeE6());
		context.startActivity(intent);
	}
}
