/*
 * A tap on submit passes the username field to FindPasswordClickListener2, and the server's answer
 * goes to responseListener, a FindPasswordCallback bound to this screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Password recovery: the server sends a reset link for the account's phone number; dialog 1 shows
 * while the request runs.
 */
public class FindPasswordActivity extends CYDoctorNetworkActivity {
	/**
	 * Built once for the screen, so every submit answers to the same callback tied to this
	 * activity.
	 */
	final ResponseListener responseListener = new FindPasswordCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password_view);
		titleBar.setTitle(getString(R.string.find_password));
		EditText usernameEdit = (EditText) findViewById(R.id.username);
		// The field itself is passed, not its text, so the listener reads whatever is typed at the
		// moment of the tap.
		findViewById(R.id.submit).setOnClickListener(new FindPasswordClickListener2(this, usernameEdit));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog builds dialog 1 here once and the activity caches it; other ids fall through
		// to the base class, which supplies 12309.
		if (id == 1) {
			return DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
		}
		return super.onCreateDialog(id);
	}
}
