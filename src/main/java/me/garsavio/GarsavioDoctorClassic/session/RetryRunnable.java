/*
 * Runs on the main thread after the retry delay. It stores the failed attempt's count plus one and
 * then calls refresh, which fetches only if today's data is still missing.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;

final class RetryRunnable implements Runnable {
	RetryRunnable(RetryScheduleTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		PrefStore.getInstance(DailyRequestManager.context).setDailyDataCount(parent.task.retryCount + 1);
		parent.task.manager.refresh();
	}

	final RetryScheduleTask parent;
}
