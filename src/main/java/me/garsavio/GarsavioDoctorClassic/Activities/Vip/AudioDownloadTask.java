/*
 * Background body of an audio download. It fetches the media path for the URL into the target file
 * through the activity's draftManager. It then reports to the activity's uiHandler with what 7 and
 * the file path, or with what -1 on failure.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.os.Message;

import java.io.File;

import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;

final class AudioDownloadTask implements Runnable {
	@Override
	public final void run() {
		// 19 is the lowest Linux thread priority, so the download yields to other threads.
		android.os.Process.setThreadPriority(19);
		try {
			this.task.handler.activity.draftManager.downloadFile(ApiConfig.getMediaPath(this.task.url), this.task.filePath);
			File file = new File(this.task.filePath);
			// an empty or missing file counts as a failed download (-1)
			if (!file.exists() || file.length() <= 0) {
				this.task.handler.activity.uiHandler.sendEmptyMessage(-1);
				return;
			}
			Message msg = new Message();
			msg.what = 7;
			msg.obj = this.task.filePath;
			this.task.handler.activity.uiHandler.sendMessage(msg);
		}
		catch (Exception e) {
			this.task.handler.activity.uiHandler.sendEmptyMessage(-1);
		}
	}

	AudioDownloadTask(AudioStartRunnable runnable) {
		this.task = runnable;
	}

	final AudioStartRunnable task;
}
