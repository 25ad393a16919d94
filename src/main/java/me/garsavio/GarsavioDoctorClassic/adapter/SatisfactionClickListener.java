/*
 * Handles a click on the survey row based on the adapter's survey type. Type 2 starts the
 * suggestion screen for a result. Type 1 with a non-empty survey URL opens that URL with device
 * parameters and then clears the stored survey. Any other type does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;

final class SatisfactionClickListener implements View.OnClickListener {
    final ProblemListAdapter2 adapter;

    SatisfactionClickListener(ProblemListAdapter2 adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.surveyType == 2) {
            // This cast requires the adapter's context to be an Activity.
            ActivityLauncher.startSuggestionForResult((Activity) this.adapter.context, 1, 56269);
        } else if (this.adapter.surveyType == 1 && this.adapter.survey != null && !TextUtils.isEmpty(this.adapter.survey.url)) {
            DeviceInfo instance = DeviceInfo.getInstance(this.adapter.context);
            String id = instance.getDeviceId();
            // A missing device id is sent as the literal "empty".
            if (TextUtils.isEmpty(id)) {
                id = "empty";
            }
            // For a URL U and device id abc, this opens U?device_id=abc&platform=android.
            String params = String.format("?device_id=%s&platform=android", id);
            ShareUtils.openUrl(this.adapter.context, this.adapter.survey.url + params);
            // The stored survey is cleared only on this path, after the URL has been opened.
            SurveyStore.getInstance(this.adapter.context).clearSurvey();
        }
    }
}
