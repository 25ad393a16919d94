/*
 * Handles the server reply to a submission whose data is an AskResult. Both paths reset the
 * upload-fail count and close dialog 8 when commitShowing is set. Failure shows a toast built from
 * the submit_problem_failed string and the exception text. Success deletes the draft, re-splits
 * the posts, refreshes the list adapter, opens the paid-response view, marks the session active
 * for today and saves the draft.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.BaseAdapter;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.AskResult;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

final class AskSubmitResultCallback implements ResponseListener {
	@Override
	public final void onError(ApiRequest request, Exception e) {
		AskDoctorProblemActivity.resetUploadFailCount(this.activity);
		if (this.activity.commitShowing) {
			AskDoctorProblemActivity.clearCommitShowing(this.activity);
			// dismissDialog throws IllegalArgumentException for a dialog that showDialog never
			// created, and that exception is ignored.
			try {
				this.activity.dismissDialog(8);
			}
			catch (IllegalArgumentException ex) {
			}
		}
		Toast.makeText(this.activity, this.activity.getString(R.string.submit_problem_failed) + e.toString(), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onResult(ApiRequest request, ApiResult result) {
		AskDoctorProblemActivity.resetUploadFailCount(this.activity);
		if (this.activity.commitShowing) {
			AskDoctorProblemActivity.clearCommitShowing(this.activity);
			try {
				this.activity.dismissDialog(8);
			}
			catch (IllegalArgumentException ex) {
			}
		}

		this.activity.deleteDraft();
		this.activity.problemAdapter.splitPosts();
		((BaseAdapter)this.activity.pullToRefreshListView.getListView().getAdapter()).notifyDataSetChanged();

		AskResult askResp = (AskResult)result.getData();
		// Unlike AskSubmitCallback, this passes the exceed-limit string, true for the boolean
		// flag, and an empty title and content. The no-channel case uses -1, "", "d" and "".
		if (askResp.hasInfoChannel) {
			this.activity.openPaidResponse(askResp.text, askResp.infoChannelId, askResp.infoChannelName, askResp.infoChannelType, askResp.infoChannelSubType, askResp.exceedLimitString, true, "", "");
		}
		else {
			this.activity.openPaidResponse(askResp.text, -1, "", "d", "", askResp.exceedLimitString, true, "", "");
		}

		SessionManager.getInstance(this.activity).markActiveToday();
		this.activity.saveDraft();
	}

	AskSubmitResultCallback(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
