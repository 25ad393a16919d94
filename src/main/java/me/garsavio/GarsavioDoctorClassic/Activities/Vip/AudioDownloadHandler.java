/*
 * Handles audio messages on the looper of the thread that created it. A message with what 2
 * carries a URL and schedules a download 500 ms later into the path from getMediaCachePath. A
 * message with what 7 (carrying a file path) or -1 closes dialog 5, then either opens the file or
 * shows a failure toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;

final class AudioDownloadHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 2) {
			String url = (String)msg.obj;
			AskDoctorProblemActivity activity = this.activity;
			String path = AskDoctorProblemActivity.getMediaCachePath(url);
			postDelayed(new AudioStartRunnable(this, url, path), 500);
		}
		else if (msg.what == 7 || msg.what == -1) {
			try {
				this.activity.dismissDialog(5);
			}
			catch (IllegalArgumentException e) {
			}

			if (msg.what == 7) {
				this.activity.openMediaFile((String)msg.obj);
			}
			else {
				Toast.makeText(this.activity, R.string.download_audio_fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	AudioDownloadHandler(AskDoctorProblemActivity activity) {
		super();
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
