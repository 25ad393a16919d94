/*
 * Receives the finished-download message that ApkDownloadTask posts from its worker thread and
 * runs it on the handler's thread. It ignores every other message code.
 */
package me.garsavio.GarsavioDoctorClassic.Service;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1074 carries the path of a finished apk: the download ends, the "downloaded"
 * notification opens the installer and the service stops.
 */
final class ApkDownloadHandler extends Handler {
	final APKDownloadService service;

	ApkDownloadHandler(APKDownloadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1074) {
			// The downloading flag is cleared before the notification and before the service
			// stops.
			APKDownloadService.resetDownloading();
			APKDownloadService.showDownloadedNotification(service, (String) msg.obj);
			service.stopSelf();
		}
	}
}
