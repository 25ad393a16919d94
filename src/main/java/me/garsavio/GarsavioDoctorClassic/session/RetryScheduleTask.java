/*
 * Runs on its own thread and posts a RetryRunnable to the main looper with a delay of 300000 ms,
 * which is five minutes.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.os.Handler;

final class RetryScheduleTask implements Runnable {
	RetryScheduleTask(DailyRequestCallback task) {
		this.task = task;
	}

	@Override
	public void run() {
		final Handler handler = new Handler(DailyRequestManager.context.getMainLooper());
		handler.postDelayed(new RetryRunnable(this), 300000);
	}

	final DailyRequestCallback task;
}
