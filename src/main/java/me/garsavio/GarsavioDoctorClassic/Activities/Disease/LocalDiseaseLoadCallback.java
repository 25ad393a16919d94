/*
 * Fills the related-problem list of the local disease screen from the response. A non-empty list
 * becomes one untitled section and the list holder goes idle. An empty list hides the list area
 * and shows a web-search panel instead. A null list and a request error both put the holder into
 * its error state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class LocalDiseaseLoadCallback implements ResponseListener {
	final LocalDiseaseDetailActivity activity;

	LocalDiseaseLoadCallback(LocalDiseaseDetailActivity act) {
		activity = act;
	}
	@SuppressWarnings("unchecked") @Override
	public final void onResult(ApiRequest request, ApiResult result) {
		ArrayList<ProblemItem> list = (ArrayList<ProblemItem>) result.getData();
		if (list == null) {
			// Passing null is fine because onError does not read the exception.
			onError(request, null);
			return;
		}
		if (list.size() > 0) { 
			activity.searchAdapter.addSection("", list);
			activity.searchAdapter.notifyDataSetChanged();
			activity.searchListHolder.setState(LoadState.IDLE);
		} else {
			activity.findViewById(R.id.baidu_view).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.list_part).setVisibility(View.GONE);
			// The search button gets a listener that holds this callback, which it uses to read
			// the disease name.
			activity.findViewById(R.id.baidu_search).setOnClickListener(new LocalDiseaseBaiduSearchListener(this));
		}
	}
	@Override
	public final void onError(ApiRequest request, Exception e) {
		activity.searchListHolder.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
	}
}
