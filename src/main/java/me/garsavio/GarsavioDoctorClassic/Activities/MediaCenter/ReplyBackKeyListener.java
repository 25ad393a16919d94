/*
 * When the back key is released in the comment box, this returns the news page to reply mode.
 * Returning false lets the back event continue through its usual handling.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.KeyEvent;
import android.view.View;

final class ReplyBackKeyListener implements View.OnKeyListener {
	final MediaCenterNewsActivity activity;

	ReplyBackKeyListener(MediaCenterNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP &&
			keyCode == KeyEvent.KEYCODE_BACK) {
			activity.setCommentMode(true);
		}
		return false;
	}
}
