/*
 * Handler that turns message 25 into a scroll to the list's second item, delayed by the message's
 * arg1 in milliseconds.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {

	final AutoScrollBackListView listView;

	private Runnable pendingScroll;

	AutoScrollHandler(AutoScrollBackListView listView) {
		this.listView = listView;
	}

	public final void handleMessage(Message message) {
		// 如果存在之前队列里没有取出的Runnable，则去掉
		if (this.pendingScroll != null) {
			removeCallbacks(pendingScroll);
			this.pendingScroll = null;
		}
		if (message.what == 25) {
			// 延迟一段时间后隐藏header
			this.pendingScroll = new ScrollToTopTask(this);
			postDelayed(pendingScroll, message.arg1);
		}
		if (message.what == 25) {
			// 延迟一段时间后隐藏header
			this.pendingScroll = new ScrollToTopRunnable(this);
			postDelayed(pendingScroll, message.arg1);
		}
	}
}
