/*
 * Handles the disease-image response for the grid version of the images screen. On success it
 * wraps the list in a new DiseaseImagesAdapter and shows the grid. On failure it hides the grid
 * and turns the loading panel into an error message that retries when tapped. Both paths reset the
 * loading state first.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseImage;

final class DiseaseImagesLoadCallback implements ResponseListener {
	final DiseaseImagesActivity activity;

	DiseaseImagesLoadCallback(DiseaseImagesActivity act) {
		activity = act;
	}
	@SuppressWarnings("unchecked") @Override
	public final void onResult(ApiRequest request, ApiResult result) {
		DiseaseImagesActivity.resetLoading(activity);
		LinkedList<DiseaseImage> diseaseImageList = (LinkedList<DiseaseImage>)result.getData();
		// Each response builds a new adapter, so a retry replaces the grid's contents instead of
		// adding to them.
		DiseaseImagesAdapter adapter = new DiseaseImagesAdapter(activity, (byte)0);
		adapter.setItems(diseaseImageList);
		activity.gridView.setAdapter(adapter);
		activity.gridView.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
	}
	@Override
	public final void onError(final ApiRequest request, Exception e) {
		DiseaseImagesActivity.resetLoading(activity);
		activity.gridView.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
		// The spinner is hidden so that only the error tip shows.
		activity.loadingProgress.setVisibility(View.GONE);
		activity.loadingTip.setText(R.string.list_history_failed);
		activity.loadingView.setOnClickListener(new DiseaseImagesRetryListener(this));
	}
}
