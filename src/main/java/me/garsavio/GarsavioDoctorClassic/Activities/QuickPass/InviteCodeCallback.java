/*
 * Response listener for the invite page. A non-null Invitation is applied to ServerConfig in one
 * call, dialog 235 is closed, and the invite code is stored on the activity and written into the
 * invite_code text view. An error or an empty result closes the dialog, shows a toast and finishes
 * the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.Invitation;
import me.garsavio.GarsavioDoctorClassic.session.ServerConfig;

/**
 * 请求邀请码时，回调时的处理类
 *
 */
final class InviteCodeCallback implements ResponseListener {
	final QuickPassMainActivity activity;

    /**
     * @param pr 页面实例
     */
	InviteCodeCallback(QuickPassMainActivity pr) {
		activity = pr;
	}
	
    /**
     * 当回调出现结果包含有异常情况时的处理动作
     * 
     * @param req 请求实例（未使用）
     * @param e 错误信息
     */
	public final void onError(ApiRequest req, Exception e) {
		try {
			// dismissDialog throws when dialog 235 was never shown, so the exception is dropped
			// and the toast and finish still happen.
			activity.dismissDialog(235);
		} catch (Exception e1) {
		}
		
		if (e == null) {
	        Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
		}
		else {
	        Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
	    }
        activity.finish();
	}
	
    /**
     * 当回调返回后，显示邀请码
     * 
     * @param req 请求实例（未使用）
     * @param result 回调结果信息
     */
	public final void onResult(ApiRequest req, ApiResult result) {
		Invitation info = (Invitation)result.getData();
		
		if (info == null) {
			// Null data takes the error path with a null exception, which selects the generic
			// network error message.
			this.onError(req, null);
		}
		else {
			ServerConfig.applyConfig(info);

			try {
				activity.dismissDialog(235);
			}
			catch (Exception e1) {
			}
			
			activity.inviteCode = info.inviteCode;
			TextView inviteCodeInfo = (TextView)activity.findViewById(R.id.invite_code);
			inviteCodeInfo.setText(activity.inviteCode);
		}
	}

}
