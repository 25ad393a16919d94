/*
 * Handles the follow-up refresh response of the nearby places screen. A successful result is
 * merged into the activity's poiList, which is created empty if it is null. The whole list is then
 * re-sorted nearest first and bound through a new adapter. A failure shows the error state in list
 * mode. Unlike NearbyPoiListCallback, it does not branch on poiType.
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

final class NearbyPoiRefreshCallback implements ResponseListener {
	final NearbyPoiActivity activity;
	
	NearbyPoiRefreshCallback(NearbyPoiActivity a) {
		this.activity = a;
	}

	/**
	 * The list part is shown and the map part hidden so the error message is visible even if the
	 * map was up.
	 */
	@Override
	public final void onError(ApiRequest req, Exception err) {
		((TextView) activity.findViewById(R.id.loading_tip)).setText(R.string.list_history_failed);
		activity.listPart.setVisibility(View.VISIBLE);
		activity.mapPart.setVisibility(View.GONE);
		activity.loadingView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
		
		activity.loadingView.getListView().finishRefresh();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(ApiRequest req, ApiResult resp) {
		LinkedList<Place> list = (LinkedList<Place>) resp.getData();
		
		// The list is created here so that the merge and the sort below always work on a list.
		if (activity.poiList == null) {
			activity.poiList = new LinkedList<Place>();
		}
		NearbyPoiActivity.mergePoiList(activity, list);
		// The merged list is re-sorted as a whole, so new and earlier places interleave by
		// distance.
		Collections.sort(activity.poiList, new NearbyPoiRefreshComparator(this));
		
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
		// As in the first load, the map-mode button is revealed only once a list is bound.
		activity.titleBar.setRightButtonVisibility(View.VISIBLE);
		
		activity.loadingView.getListView().finishRefresh();
	}
}
