/*
 * Handles the server reply to a problem submission whose data is a ClinicListResponse. Both
 * outcomes reset the upload-fail count and close dialog 8 when commitShowing is set. Failure then
 * shows a toast. Success refreshes the post list, stores the returned problemId, turns off
 * pull-to-load, deletes and then saves the draft, and opens the paid-response view with the
 * reply's channel data.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.BaseAdapter;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicListResponse;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

final class AskSubmitCallback implements ResponseListener {
	@Override
	public final void onError(ApiRequest request, Exception e) {
		AskDoctorProblemActivity.resetUploadFailCount(this.activity);

		// dismissDialog throws IllegalArgumentException when dialog 8 was never created through
		// showDialog, so that case is swallowed.
		if (this.activity.commitShowing) {
			AskDoctorProblemActivity.clearCommitShowing(this.activity);
			try {
				this.activity.dismissDialog(8);
			}
			catch (IllegalArgumentException ex) {
			}
		}
		Toast.makeText(this.activity, "提交失败！", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		// A null result is treated as a failure, so onError runs with a null exception.
		if (result == null) {
			onError(request, null);
			return;
		}
		this.activity.isNewProblem = false;
		AskDoctorProblemActivity.resetUploadFailCount(this.activity);

		this.activity.problemAdapter.splitPosts();
		((BaseAdapter)this.activity.pullToRefreshListView.getListView().getAdapter()).notifyDataSetChanged();

		this.activity.refreshProblemList();

		ClinicListResponse resp = (ClinicListResponse)result.getData();
		this.activity.problemId = resp.problemId;

		String content = resp.content;
		this.activity.pullToRefreshListView.getListView().setPullLoadEnabled(false);

		if (this.activity.commitShowing) {
			AskDoctorProblemActivity.clearCommitShowing(this.activity);
			try {
				this.activity.dismissDialog(8);
			}
			catch (IllegalArgumentException ex) {
			}
		}

		this.activity.deleteDraft();

		// Without a channel, placeholder channel values are passed: id -1, an empty name, type "d"
		// and an empty subtype.
		if (!resp.hasChannel) {
			this.activity.openPaidResponse(content, -1, "", "d", "", "", false, resp.title, resp.content);
		}
		else {
			this.activity.openPaidResponse(content, resp.channelId, resp.channelName, resp.channelType, resp.channelSubType, "", false, resp.title, resp.content);
		}

		SessionManager.getInstance(this.activity).markActiveToday();
		this.activity.saveDraft();
	}

	AskSubmitCallback(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
