/*
 * Receives upload results from RequestRunnable and labels the matching post with the returned
 * path. It then calls submitProblem once per result.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.model.SimpleMessage;

final class TaskResultHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		// "null" is the result of a failed upload
		if (msg.obj.equals("null")) {
			this.activity.uploadFailCount++;
		}
		ArrayList messages = this.activity.problemAdapter.getPosts();
		int i = 0;
		// Only the first post whose code equals msg.what is labelled, even when the label is
		// "null". Example: posts with codes 3 and 5 and a message (5, "null") add one failure and
		// label post 5 "null".
		while (i < messages.size()) {
			SimpleMessage msg2 = (SimpleMessage)messages.get(i);
			if (msg2.getCode() != msg.what) {
				++i;
				continue;
			}
			msg2.setLabel((String)msg.obj);
			break;
		}
		AskDoctorProblemActivity.submitProblem(this.activity);
	}

	TaskResultHandler(AskDoctorProblemActivity activity) {
		super();
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
