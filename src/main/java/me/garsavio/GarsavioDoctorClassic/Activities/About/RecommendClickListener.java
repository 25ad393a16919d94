/*
 * Click handler that opens an SMS share with the recommendation text from resources, passing an
 * empty string as the share helper's second argument.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;

final class RecommendClickListener implements View.OnClickListener {
    final AboutActivity activity;

    RecommendClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShareUtils.sendSms(activity, "", activity.getString(R.string.recommend_sms_content));
    }
}
