/*
 * Finishes the optimistic favor toggle that MediaCenterNewsActivity.toggleFavor starts. On success
 * it keeps the new favored state and updates the shared favoredNewsIds set. On error it undoes the
 * count and icon change. Both paths clear favorChanging.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class FavorRequestCallback implements ResponseListener {
	final MediaCenterNewsActivity activity;
	final boolean favorRequested;

	FavorRequestCallback(MediaCenterNewsActivity activity, boolean favorRequested) {
		this.activity = activity;
		this.favorRequested = favorRequested;
	}

	@Override
	public final void onError(ApiRequest req, Exception e) {
		// Roll back the optimistic count and icon change.
		TextView numView = (TextView) activity.findViewById(R.id.favor_num);
		// This reverses toggleFavor's step. If a favor request raised favorNum from 5 to 6 and
		// then failed, the count drops back to 5. A failed unfavor raises it again.
		if (favorRequested) {
			numView.setText(--activity.favorNum + "");
		} else {
			numView.setText(++activity.favorNum + "");
		}
		activity.setFavorIcon(favorRequested);
		activity.favored = !favorRequested;
		activity.favorChanging = false;
	}

	@Override
	public final void onResult(ApiRequest req, ApiResult result) {
		activity.favored = favorRequested;
		activity.favorChanging = false;
		if (favorRequested) {
			MediaCenterNewsActivity.favoredNewsIds.add(activity.newsId);
		} else {
			MediaCenterNewsActivity.favoredNewsIds.remove(activity.newsId);
		}
	}
}
