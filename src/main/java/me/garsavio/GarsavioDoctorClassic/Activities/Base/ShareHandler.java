/*
 * Runs the share steps on the thread that created the handler, dispatching on message codes.
 * share() posts 777 to begin authorization for pendingText. ShareTask posts 780 on success, 779
 * with the error text in obj on failure, and 788 for a repeated post, which shows a fixed notice
 * to wait ten minutes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import android.os.Handler;
import android.os.Message;

final class ShareHandler extends Handler
{
    ShareHandler(WeiboShareActivity activity){
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
    	if(msg.what == 777){
    		activity.authorizeAndShare(activity.pendingText);
    	}
    	else if(msg.what == 780){
    		activity.onShareSuccess();
    	}
    	else if(msg.what == 779){
    		String err = (String) msg.obj;
    		activity.onShareFailed(err);
    	}
    	else if(msg.what == 788){
    		activity.onShareFailed("相同内容请间隔10分钟再发布哦");
    	}
    }

    final WeiboShareActivity activity;
}
