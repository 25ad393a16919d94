/*
 * Handles the disease-image response for the web-view version of the images screen. On success it
 * turns the image list into HTML and shows it in the web view. On failure it shows the loading
 * panel with an error tip, and tapping that panel retries. Both paths first reset the activity's
 * loading state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseImage;

final class DiseaseImages2LoadCallback implements ResponseListener {
	final DiseaseImages2Activity activity;

	DiseaseImages2LoadCallback(DiseaseImages2Activity act) {
		activity = act;
	}
	@SuppressWarnings("unchecked") @Override
	public final void onResult(ApiRequest request, ApiResult result) {
		DiseaseImages2Activity.resetLoading(activity);
		// The response data must be a LinkedList of DiseaseImage, or this cast fails at runtime.
		LinkedList<DiseaseImage> images = (LinkedList<DiseaseImage>)result.getData();
		String html = DiseaseImages2Activity.buildImagesHtml(activity, images);
		activity.webView.loadData(html, "text/html", "utf-8");
		activity.webView.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
	}
	@Override
	public final void onError(final ApiRequest request, Exception e) {
		DiseaseImages2Activity.resetLoading(activity);
		activity.webView.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.loadingProgress.setVisibility(View.GONE);
		activity.loadingTip.setText(R.string.list_history_failed);
		// The listener keeps this callback so that it can reach the activity and call loadImages
		// again.
		activity.loadingView.setOnClickListener(new DiseaseImages2RetryListener(this));
	}
}
