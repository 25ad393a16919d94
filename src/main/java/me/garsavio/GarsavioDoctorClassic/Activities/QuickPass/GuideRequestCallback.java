/*
 * Response listener for the guide page. A non-null Invitation result is copied field by field into
 * ServerConfig, dialog 235 is closed, and the invite code is shown on the activity. An error or an
 * empty result closes the dialog, shows a toast and finishes the activity. Empty data goes through
 * onError with a null exception, so both failure paths end the same way.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.Invitation;
import me.garsavio.GarsavioDoctorClassic.session.ServerConfig;

/**
 * 点击出现邀请码提示时，回调时的处理函数
 *
 */
final class GuideRequestCallback implements ResponseListener {

    final QuickPassGuideActivity activity;

	GuideRequestCallback(QuickPassGuideActivity ql) {
		activity = ql;
	}
	
    /**
     * 当有出错信息时的动作
     * 
     * @param req 请求实例
     * @param e 错误信息
     */
	public final void onError(ApiRequest req, Exception e) {
		try {
            // dismissDialog throws if dialog 235 was never shown, so the failure is swallowed and
            // the toast and finish still run.
            activity.dismissDialog(235);
        } catch (Exception e1) {
        }
		
		// A null exception comes from an empty result, so the generic network error string is
		// shown instead of an exception text.
		if (e == null) {
	        Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
		}
		else {
	        Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
	    }
        activity.finish();
	}
	
    /**
     * 请求祝福码成功时的动作
     * 
     * @param req 请求实例
     * @param result 结果信息
     */
	public final void onResult(ApiRequest req, ApiResult result) {
        Invitation info = (Invitation)result.getData();
        
        if (info == null) {
            this.onError(req, null);
        }
        else {
            ServerConfig.setDoctorId(info.inquiryNum);
            ServerConfig.setUserId(info.problemNum);
            ServerConfig.setTokenVersion(info.inviteNum);
            ServerConfig.setToken(info.inviteCode);
            try {
                activity.dismissDialog(235);
            }
            catch (Exception e1) {
            }
            activity.showInviteCode(info.inviteCode);
        }
	}

}
