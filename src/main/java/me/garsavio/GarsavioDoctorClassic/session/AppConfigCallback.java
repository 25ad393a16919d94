/*
 * Receives the badge request's result and copies its four unread counts into SessionManager, then
 * asks TabHostActivity to redraw its badges. Errors are ignored, so the counts keep their earlier
 * values.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import me.garsavio.GarsavioDoctorClassic.Activities.TabHostActivity;
import me.garsavio.GarsavioDoctorClassic.api.request.CounterSet;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class AppConfigCallback implements ResponseListener {
	AppConfigCallback(AppConfigManager manager) {
		this.manager = manager;
	}

	@Override
	public void onError(ApiRequest request, Exception exc) {
	}

	@Override
	public void onResult(ApiRequest request, ApiResult result) {
		CounterSet data = (CounterSet) result.getData();
		// A null payload leaves every count unchanged and skips the badge refresh.
		if (data != null) {
			SessionManager sessionManager = SessionManager.getInstance(manager.context);
			// The channel news count shows as notices, inquiries as answers and comments as surveys.
			sessionManager.setUnreadNotices(data.infoChannelNum);
			sessionManager.setUnreadAnswers(data.inquiryNum);
			sessionManager.setUnreadReplies(data.replyNum);
			sessionManager.setUnreadSurveys(data.commentNum);
			TabHostActivity.refreshBadges();
		}
	}
	/**
	 * Kept so the callback can reach the manager's context when it looks up SessionManager.
	 */
	final AppConfigManager manager;
}
