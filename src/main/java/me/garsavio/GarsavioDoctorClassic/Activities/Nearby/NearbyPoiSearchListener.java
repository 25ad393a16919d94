/*
 * Turns map place-search results into the app's own result path. Each MKPoiInfo becomes a
 * HospitalBrief, and the list, wrapped in an ApiResult, goes to the activity's poiCallback just as
 * a network response would, with a null request. Every other search callback is left empty.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

import java.util.ArrayList;
import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.f.HospitalBrief;

final class NearbyPoiSearchListener implements MKSearchListener {
	final NearbyPoiActivity activity;
	
	NearbyPoiSearchListener(NearbyPoiActivity a) {
		this.activity = a;
	}

	@Override
	public final void onGetAddrResult(MKAddrInfo arg0, int arg1) {
	}

	@Override
	public final void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
	}

	@Override
	public final void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
	}

	@Override
	public final void onGetPoiResult(MKPoiResult pois, int type, int error) {
		// Any non-zero error code is reported with a null request and a null exception, so the
		// receiving callback must not rely on either.
		if (error != 0) {
			activity.poiCallback.onError(null, null);
		} else {
			ArrayList<MKPoiInfo> all = pois.getAllPoi();
			LinkedList<HospitalBrief> list = new LinkedList<HospitalBrief>();
			for (MKPoiInfo poi : all) {
				HospitalBrief place = new HospitalBrief();
				place.setName(poi.name);
				place.setAddress(poi.address);
				// The place's phone number is stored in the tag field.
				place.setTag(poi.phoneNum);
				
				// Coordinates arrive in microdegrees and are divided by 1E6; for example, 30500000
				// becomes 30.5.
				place.setLat(poi.pt.getLatitudeE6() / 1E6);
				place.setLng(poi.pt.getLongitudeE6() / 1E6);
				// Arguments go longitude first, then latitude, for the user's position and then
				// for the place.
				place.setDist(NearbyPoiActivity.distanceKm(activity.lon, activity.lat, place.getLng(), place.getLat()));
				
				list.add(place);
			}
			
			ApiResult result = new ApiResult(list);
			activity.poiCallback.onResult(null, result);
		}
	}

	@Override
	public final void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
	}

	@Override
	public final void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
	}

	@Override
	public final void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
	}
}
