/*
 * Uploads one SimpleMessage's file on a worker thread. It posts the outcome to resultHandler with
 * what set to the item's code and obj set to the returned path.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import me.garsavio.GarsavioDoctorClassic.model.SimpleMessage;
import me.garsavio.GarsavioDoctorClassic.network.UploadStatusException;

final class RequestRunnable implements Runnable {
	@Override
	public final void run() {
		// The path stays "null" when any of the three caught exceptions is thrown, and
		// TaskResultHandler counts that as a failed upload. An unchecked exception ends run with
		// no message posted.
		String path = "null";
		try {
			path = this.activity.uploadManager.upload(Uri.parse(this.item.getFile()), this.item.getItemType());
		}
		catch (ClientProtocolException e) {
		  e.printStackTrace();
		}
		catch (IOException ioe) {
		  ioe.printStackTrace();
		}
		catch (UploadStatusException e2) {
		  e2.printStackTrace();
		}
		Message msg = new Message();
		msg.what = this.item.getCode();
		msg.obj = path;
		this.resultHandler.sendMessage(msg);
	}

	RequestRunnable(AskDoctorProblemActivity activity, SimpleMessage item, Handler handler) {
		this.activity = activity;
		this.item = item;
		this.resultHandler = handler;
	}

	final AskDoctorProblemActivity activity;
	final SimpleMessage item;
	final Handler resultHandler;
}
