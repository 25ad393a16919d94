/*
 * Shows dialog 235 and sends an InvitationRequest in onCreate, with InviteCodeCallback taking the
 * answer. The SMS and share buttons get listeners bound to this screen, and shareText is the
 * helper that sends plain text through a chooser. Cancelling the wait dialog goes to
 * ExitOnCancelListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.InvitationRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

/**
 * 快速通道页面: loads the user's invite code and lets him pass it on by SMS or share.
 */
public class QuickPassMainActivity extends CYDoctorNetworkActivity {
	/**
	 * 邀请码, set by InviteCodeCallback
	 */
	String inviteCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_pass_main_view);
		titleBar.setTitle(getString(R.string.quick_pass_title));
		findViewById(R.id.invite_share).setOnClickListener(new InviteShareClickListener(this));
		findViewById(R.id.invite_sms).setOnClickListener(new InviteSmsClickListener(this));
		// The guide and the counts page are opened from here.
		findViewById(R.id.quick_pass_guide).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(QuickPassMainActivity.this, QuickPassGuideActivity.class));
			}
		});
		findViewById(R.id.my_quick_pass).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(QuickPassMainActivity.this, MyQuickPassActivity.class));
			}
		});
		// 235 is the wait dialog both callbacks dismiss.
		showDialog(235);
		getScheduler().sendRequest(new InvitationRequest(new InviteCodeCallback(this)));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 235) {
			// Here dialog 235 is given a cancel listener, ExitOnCancelListener, bound to this
			// activity; the guide screen builds its 235 dialog without one.
			return DialogFactory.createProgressDialog(this, getString(R.string.loading), new ExitOnCancelListener(this));
		}
		return super.onCreateDialog(id);
	}

	/**
	 * 分享文字: hands the text to any app that takes plain text.
	 */
	final void shareText(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// createChooser has the system ask for the target app each time instead of using a
		// default, under the quick pass title.
		startActivity(Intent.createChooser(intent, getString(R.string.quick_pass_title)));
	}
}
