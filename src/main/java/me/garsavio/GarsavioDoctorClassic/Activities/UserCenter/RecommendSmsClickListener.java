/*
 * Shares the app by text message: ShareUtils.sendSms gets the recommend_sms_content string, with
 * an empty string passed before it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;

final class RecommendSmsClickListener implements android.view.View.OnClickListener {
    final UserCenterActivity activity;

    RecommendSmsClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        ShareUtils.sendSms(this.activity, "", this.activity.getString(R.string.recommend_sms_content));
    }
}
