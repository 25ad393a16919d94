/*
 * Handles the daily request's response. A usable response updates the stored image URLs in
 * PushSettingsManager, saves the whole response as text under daily_request, stores the survey,
 * resets the attempt count and passes version data to UpdateManager. A failed or empty response
 * may schedule another fetch five minutes later through RetryScheduleTask and RetryRunnable. After
 * any result the shared queue is stopped and cleared, so the next fetch creates a new one.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClassic.api.request.DailyResponse;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

final class DailyRequestCallback implements ResponseListener {
	DailyRequestCallback(DailyRequestManager manager, int count) {
		this.manager = manager;
		this.retryCount = count;
	}

	@Override
	public void onError(ApiRequest request, Exception exc) {
		Thread scheduleThread = new Thread(new RetryScheduleTask(this));
		// The scheduling thread is started only for attempt counts 0 to 3; from 4 onward no retry
		// is scheduled.
		if (retryCount < 4) {
			scheduleThread.start();
		}
	}

	@Override
	public void onResult(ApiRequest request, ApiResult result) {
		DailyResponse dailyResponse = (DailyResponse) result.getData();
		if (dailyResponse == null) {
			// An empty payload is treated as an error, and the stored count is raised by one so a
			// later fetch sees the extra attempt.
			onError(request, null);
			PrefStore.getInstance(DailyRequestManager.context).setDailyDataCount(retryCount + 1);
		} else {
			// The setter runs only when the value changes, because each call clears the downloaded
			// flag and starts a preload.
			if (!dailyResponse.loadingImageUrl.equals(PushSettingsManager.getInstance(DailyRequestManager.context).getUserPhone())) {
				PushSettingsManager.getInstance(DailyRequestManager.context).setUserPhone(dailyResponse.loadingImageUrl);
			}
			// If an email URL is stored but not yet marked as downloaded, setting it again clears
			// the flag and starts its preload once more.
			if (!TextUtils.isEmpty(PushSettingsManager.getInstance(DailyRequestManager.context).getUserEmail()) && !PushSettingsManager.getInstance(DailyRequestManager.context).isEmailVerified()) {
				PushSettingsManager.getInstance(DailyRequestManager.context).setUserEmail(PushSettingsManager.getInstance(DailyRequestManager.context).getUserEmail());
			}
			if (!dailyResponse.indexImage.imageUrl.equals(PushSettingsManager.getInstance(DailyRequestManager.context).getUserEmail())) {
				PushSettingsManager.getInstance(DailyRequestManager.context).setUserEmail(dailyResponse.indexImage.imageUrl);
			}
			// commit writes synchronously. The saved text is what
			// DailyRequestManager.getDailyRequest parses back later.
			DailyRequestManager.prefs.edit().putString("daily_request", dailyResponse.toString()).commit();
			SurveyStore.getInstance(DailyRequestManager.context).setSurvey(dailyResponse.survey);
			// A successful response sets the attempt count back to 0.
			PrefStore.getInstance(DailyRequestManager.context).setDailyDataCount(0);
			UpdateManager.getInstance(DailyRequestManager.context).handleNewVersion(dailyResponse.newVersion, dailyResponse.newUpdates);
		}
		// Runs for empty and full results alike. Setting the static field to null makes the next
		// fetch build a new queue.
		DailyRequestManager.requestQueue.stop();
		DailyRequestManager.requestQueue = null;
	}

	final DailyRequestManager manager;
	final int retryCount;
}
