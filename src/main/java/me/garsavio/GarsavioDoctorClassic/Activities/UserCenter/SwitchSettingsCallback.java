/*
 * Applies the push settings that the server returns after a toggle request. Both outcomes first
 * dismiss progress dialog 2. A failure shows a toast and leaves the stored settings and the switch
 * images as they were. A result copies each of the three PushInfo flags into PushSettingsManager
 * and sets the matching switch image.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.PushInfo;
import me.garsavio.GarsavioDoctorClassic.session.PushSettingsManager;

final class SwitchSettingsCallback implements ResponseListener {
    SwitchSettingsCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onError(ApiRequest request, Exception error) {
        this.activity.dismissDialog(2);
        Toast.makeText(this.activity, "操作失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    final public void onResult(ApiRequest request, ApiResult result) {
        this.activity.dismissDialog(2);
        PushInfo pushInfo = (PushInfo)result.getData();
        // Each flag writes the stored setting and the switch image together, so the saved state
        // and the screen match. For example, doctorPush true with newsPush false leaves the doctor
        // switch on and the news switch off.
        if(pushInfo.doctorPush) {
            PushSettingsManager.getInstance(this.activity).setDocPushEnabled(true);
            this.activity.doctorPushSwitch.setImageResource(R.drawable.switch_on);
        } else {
            PushSettingsManager.getInstance(this.activity).setDocPushEnabled(false);
            this.activity.doctorPushSwitch.setImageResource(R.drawable.switch_off);
        }

        if(pushInfo.newsPush) {
            PushSettingsManager.getInstance(this.activity).setNewsPushEnabled(true);
            this.activity.newsPushSwitch.setImageResource(R.drawable.switch_on);
        } else {
            PushSettingsManager.getInstance(this.activity).setNewsPushEnabled(false);
            this.activity.newsPushSwitch.setImageResource(R.drawable.switch_off);
        }

        // The shortNewsPush flag drives remindPushSwitch and is stored through
        // setShortNewsPushEnabled.
        if(pushInfo.shortNewsPush) {
            PushSettingsManager.getInstance(this.activity).setShortNewsPushEnabled(true);
            this.activity.remindPushSwitch.setImageResource(R.drawable.switch_on);
        } else {
            PushSettingsManager.getInstance(this.activity).setShortNewsPushEnabled(false);
            this.activity.remindPushSwitch.setImageResource(R.drawable.switch_off);
        }
    }

    final UserCenterActivity activity;
}
