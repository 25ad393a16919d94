/*
 * Delivers PushPoller results from the network thread to the looper of the thread that built the
 * poller. It clears the poller's in-flight request before calling the callback with the code and
 * body.
 */
package me.garsavio.GarsavioDoctorClassic.PushNotification;

import android.os.Handler;
import android.os.Message;

final class PollerHandler extends Handler {
	final PushPoller poller;

	PollerHandler(PushPoller poller) {
		this.poller = poller;
	}

	@Override
	public final void handleMessage(Message message) {
		poller.readingRequest = null;
		poller.callback.onResult(message.what, (String) message.obj);
	}
}
