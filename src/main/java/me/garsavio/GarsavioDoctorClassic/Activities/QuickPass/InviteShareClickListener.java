/*
 * Formats the invite_recommend_sms string with the current ServerConfig token and hands the text
 * to the activity's shareText. The token is read on each click, not when the listener is built.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.session.ServerConfig;

/**
 * 邀请页面，点击分享按钮的监听类
 *
 */
final class InviteShareClickListener implements View.OnClickListener {
	final QuickPassMainActivity activity;

    /**
     * @param pr 页面实例
     */
	InviteShareClickListener(QuickPassMainActivity pr) {
		activity = pr;
	}

    /**
     * 分享包含邀请码信息的文字
     * 
     * @param v 附发动作的控件（未使用）
     */
	public final void onClick(View v) {
		activity.shareText(String.format(activity.getString(R.string.invite_recommend_sms), ServerConfig.getToken()));
	}
}
