/*
 * Builds the invite_recommend_sms text from the ServerConfig token and passes it to
 * ShareUtils.sendSms, with an empty string as the second argument. The token is read on each
 * click, so a token set after this listener is created is still used.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;
import me.garsavio.GarsavioDoctorClassic.session.ServerConfig;

/**
 * 点击发送短信按钮的响应类
 *
 */
final class InviteSmsClickListener implements View.OnClickListener {
	final QuickPassMainActivity activity;

    /**
     * @param pr 页面实例
     */
	InviteSmsClickListener(QuickPassMainActivity pr) {
		activity = pr;
	}

    /**
     * 调用对应的页面，进行短信发送动作
     * 
     * @param v 附发动作的控件（未使用）
     */
	public final void onClick(View v) {
        ShareUtils.sendSms(activity, "", String.format(activity.getString(R.string.invite_recommend_sms), ServerConfig.getToken()));
	}
}
