/*
 * Both outcomes first clear the loading state through NearbyPoiActivity.clearLoading and then
 * branch on the activity's poiType. For type 1, a result is sorted and shown at once in list mode
 * with the map-mode button revealed, and a failure shows the error state. For every other type,
 * the outcome only sets or leaves poiList and calls requestNearbyRefresh, so the screen is drawn
 * by the later step.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.NearbyPlaceAdapter;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.f.Place;

/**
 * Handles the first place list load. Type 1 shows the list; other types store the data and move on
 * through requestNearbyRefresh.
 */
final class NearbyPoiListCallback implements ResponseListener {
	final NearbyPoiActivity activity;
	
	NearbyPoiListCallback(NearbyPoiActivity a) {
		this.activity = a;
	}

	@Override
	public final void onError(ApiRequest req, Exception err) {
		// This is called first on both branches, before any view change or follow-up request.
		NearbyPoiActivity.clearLoading(activity);
		// Only type 1 shows an error. Other types continue to requestNearbyRefresh even when the
		// load fails.
		if (activity.poiType == 1) {
			((TextView) activity.findViewById(R.id.loading_tip)).setText(R.string.list_history_failed);
			// The error is shown in list mode, with the map part hidden, so the message is visible
			// even if the map was showing.
			activity.listPart.setVisibility(View.VISIBLE);
			activity.mapPart.setVisibility(View.GONE);
			activity.loadingView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
			
			activity.loadingView.getListView().finishRefresh();
		} else {
			NearbyPoiActivity.requestNearbyRefresh(activity);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(ApiRequest req, ApiResult resp) {
		NearbyPoiActivity.clearLoading(activity);
		if (activity.poiType == 1) {
			// The cast requires the data to be a LinkedList of Place; any other list type fails
			// here with a ClassCastException.
			activity.poiList = (LinkedList<Place>) resp.getData();
			// Sorting happens before the adapter is built, so the rows appear nearest first.
			Collections.sort(activity.poiList, new NearbyPoiDistanceComparator(this));
			
			NearbyPlaceAdapter adapter = new NearbyPlaceAdapter(activity);
			adapter.addSection("", activity.poiList);
			activity.loadingView.getListView().setAdapter(adapter);
			
			if (activity.poiList.size() > 0) {
				activity.loadingView.setState(LoadState.IDLE);
			} else {
				activity.loadingView.setStateWithResId(LoadState.EMPTY, R.string.no_content);
			}
			
			activity.listPart.setVisibility(View.VISIBLE);
			activity.mapPart.setVisibility(View.GONE);
			// The map-mode button appears only after a load completes, so the map is never opened
			// before poiList is set.
			activity.titleBar.setRightButtonVisibility(View.VISIBLE);
			
			activity.loadingView.getListView().finishRefresh();
		} else {
			// The data is left unsorted here, and poiList is set before requestNearbyRefresh so
			// the next step sees it.
			activity.poiList = (LinkedList<Place>) resp.getData();
			
			NearbyPoiActivity.requestNearbyRefresh(activity);
		}
	}
}
