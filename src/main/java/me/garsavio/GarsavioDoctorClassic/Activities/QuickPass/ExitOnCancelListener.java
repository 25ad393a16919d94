/*
 * Ends the QuickPassMainActivity it was built with when the dialog it listens to is cancelled,
 * whichever dialog that is.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.content.DialogInterface;

/**
 * 等待页面取消时结束当前页面的监听类
 *
 */
final class ExitOnCancelListener implements DialogInterface.OnCancelListener {
	final QuickPassMainActivity activity;

    /**
     * @param q 页面实例
     */
	ExitOnCancelListener(QuickPassMainActivity q) {
		activity = q;
	}

    /**
     * 对话框取消时结束当前页面
     * 
     * @param dialog 图形界面（未使用）
     */
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
