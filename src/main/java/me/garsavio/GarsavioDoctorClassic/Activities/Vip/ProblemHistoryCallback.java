/*
 * Network callback that loads a problem's history into AskDoctorProblemActivity. Success applies
 * the ProblemDetail and refreshes the screen; failure shows an error state on the list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemDetail;

final class ProblemHistoryCallback implements ResponseListener {
	final AskDoctorProblemActivity activity;

	ProblemHistoryCallback(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(ApiRequest request, Exception error) {
		// Both this path and the success path end with finishRefresh, so a pull-to-refresh gesture
		// is closed whether the load failed or not.
		this.activity.pullToRefreshListView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
		this.activity.pullToRefreshListView.getListView().finishRefresh();
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		ProblemDetail problemDetail = (ProblemDetail) result.getData();
		// A null payload is handled as an error, giving the list_history_failed state instead of
		// an empty list.
		if (problemDetail == null) {
			this.onError(request, (Exception) null);
		} else {
			this.activity.applyProblemDetail(problemDetail);
			this.activity.refreshCollectButton();
			this.activity.updateBottomPanels();
			this.activity.refreshProblemList();
			this.activity.pullToRefreshListView.setState(LoadState.IDLE);
			this.activity.pullToRefreshListView.getListView().finishRefresh();
		}
	}
}
