/*
 * Posts a status on the worker thread started by postStatus, using the shared accessToken. It
 * sends the image bytes when getImageData returns any, otherwise text only, and reports the
 * outcome to the activity's handler by message code.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import android.os.Message;

import com.weibo.net.Status;
import com.weibo.net.WeiboException;

final class ShareTask implements Runnable
{
    ShareTask(WeiboShareActivity weiboshareactivity, String s) {
		activity = weiboshareactivity;
		text = s;
    }

    @Override
    public final void run() {
		byte picData[] = null;
		try {
			picData = activity.getImageData();
			if(picData != null){
				// The success message goes out only after the call returns without a
				// WeiboException.
				Status.a(activity, text, picData, WeiboShareActivity.accessToken);
				activity.handler.sendEmptyMessage(780);
			}
			else {
				Status.a(activity, text, WeiboShareActivity.accessToken);
				activity.handler.sendEmptyMessage(780);
			}
		} catch (WeiboException error) {
			error.printStackTrace();
			Message failMsg = new Message();
			failMsg.what = 779;
			failMsg.obj = error.toString();
			// When error.a() returns 20019, the code becomes 788 and the handler shows the fixed
			// notice instead of the error text.
			if (error.a() == 20019)
				failMsg.what = 788;// 微博相同内容
			activity.handler.sendMessage(failMsg);
		}
    }
    
    final String text;
    final WeiboShareActivity activity;
}
