/*
 * Checks the typed credentials and signs in through LoginActivity.login as account type 0. The
 * register and third-party buttons open screens for a result with request code 2, and a RESULT_OK
 * from either closes this screen too. QQ authorisations that arrive by broadcast go through
 * AuthReceiver to a QqAuthListener, which gets either an error code and text or a token object.
 * The receiver is registered in onCreate and unregistered in onDestroy, so it lives exactly as
 * long as the screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;

/**
 * The sign-in screen: username (a phone number) and password, links to register and to password
 * recovery, and third-party sign-in. The QQ SDK answers by broadcast to AuthReceiver. Closes with
 * RESULT_OK once signed in, also when the user registered from here.
 */
public class GarsavioLoginActivity extends LoginActivity implements View.OnClickListener {
	/**
	 * Registered with RECEIVER_NOT_EXPORTED, so other apps' broadcasts with this action are not
	 * delivered to the receiver.
	 */
	static final String QQ_AUTH_ACTION = "com.tencent.auth.BROWSER";
	private AuthReceiver authReceiver;
	EditText usernameEdit;
	EditText passwordEdit;

	/** Takes the QQ authorisation result: a token and open id sign in as account type 2. */
	public static final class AuthReceiver extends BroadcastReceiver {
		final GarsavioLoginActivity loginActivity;

		AuthReceiver(GarsavioLoginActivity loginActivity) {
			this.loginActivity = loginActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String token = intent.getStringExtra("access_token");
			QqAuthListener listener = new QqAuthListener(this, intent.getStringExtra("openid"));
			// A missing or empty token counts as failure, and the error code becomes -1 when the
			// intent carries none.
			if (TextUtils.isEmpty(token)) {
				listener.a(intent.getIntExtra("error", -1), intent.getStringExtra("error_description"));
			} else {
				listener.a(new com.tencent.tauth.a.a_2(token));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_view);
		titleBar.setTitle(getString(R.string.login));
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.forget_password).setOnClickListener(this);
		findViewById(R.id.qq_login).setOnClickListener(this);
		findViewById(R.id.weibo_login).setOnClickListener(this);
		authReceiver = new AuthReceiver(this);
		registerReceiver(authReceiver, new IntentFilter(QQ_AUTH_ACTION), Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The username is trimmed but the password is taken as typed, so leading or trailing
		// spaces in a password count.
		if (id == R.id.login) {
			String username = usernameEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(username)) {
				Toast.makeText(this, R.string.login_username_hint, Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, R.string.login_password_hint, Toast.LENGTH_SHORT).show();
			} else {
				login(0, username, password);
			}
		} else if (id == R.id.register) {
			startActivityForResult(new Intent(this, RegisterActivity.class), 2);
		} else if (id == R.id.forget_password) {
			startActivity(new Intent(this, FindPasswordActivity.class));
		} else {
			Intent intent = new Intent(this, ThirdPartyLoginActivity.class);
			intent.putExtra("type", id == R.id.weibo_login ? 1 : 2);
			startActivityForResult(intent, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The register and third-party screens both use request code 2, so success from either
		// ends this screen with RESULT_OK for its caller.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// This must pair with the registration in onCreate, because unregistering a receiver that
		// was never registered throws IllegalArgumentException.
		unregisterReceiver(authReceiver);
		super.onDestroy();
	}
}
