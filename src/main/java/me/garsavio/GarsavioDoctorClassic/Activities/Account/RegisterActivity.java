/*
 * Both buttons share onClick, which first checks the username as a phone number and then branches
 * on the button. Registration runs as a chain of RegisterStepCallback steps: the register answer
 * triggers activation, and the activation answer closes dialog 1, opens the invite-code screen and
 * calls login with the same credentials. Because this extends LoginActivity, that final login
 * reuses its dialog 1 and its favourites upload.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Pattern;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.ActivateAccountRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.RegisterRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.SendActivateCodeRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * Makes an account from a phone number: "send code" has the server text an activation code;
 * "register" checks the fields, registers, activates with the code, opens the invite-code screen and signs in.
 */
public class RegisterActivity extends LoginActivity implements View.OnClickListener {
	/**
	 * Example: 13812345678 matches, 12812345678 fails on the second digit, and 1381234567 fails on
	 * length.
	 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	EditText usernameEdit;
	EditText passwordEdit;
	EditText codeEdit;

	/** A mainland mobile number: 11 digits starting with 13 to 19. */
	public static boolean isValidPhoneNumber(String number) {
		// The number is trimmed before matching, so surrounding spaces still pass, and null
		// returns false instead of throwing.
		return number != null && PHONE.matcher(number.trim()).matches();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_view);
		titleBar.setTitle(getString(R.string.register));
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);
		codeEdit = (EditText) findViewById(R.id.activate_code);
		findViewById(R.id.send_code).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
	}

	String getUsername() {
		return usernameEdit.getText().toString().trim();
	}

	@Override
	public void onClick(View view) {
		String username = getUsername();
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(this, R.string.login_username_hint, Toast.LENGTH_SHORT).show();
		} else if (!isValidPhoneNumber(username)) {
			Toast.makeText(this, R.string.register_username_err, Toast.LENGTH_SHORT).show();
		} else if (view.getId() == R.id.send_code) {
			getScheduler().sendRequest(new SendActivateCodeRequest(username, new RegisterStepCallback(this, 0)));
		} else if (passwordEdit.getText().length() < 6) {
			Toast.makeText(this, R.string.register_password_err, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(codeEdit.getText())) {
			Toast.makeText(this, R.string.activate_code_hint, Toast.LENGTH_SHORT).show();
		} else {
			showDialog(1);
			getScheduler().sendRequest(new RegisterRequest(username, passwordEdit.getText().toString(), new RegisterStepCallback(this, 1)));
		}
	}

	/** Step 0 sent the code, 1 registered, 2 activated. */
	void onStepDone(int step) {
		if (step == 0) {
			Toast.makeText(this, R.string.activate_code_sent, Toast.LENGTH_SHORT).show();
		} else if (step == 1) {
			// The username and code are read again from the fields at this point, not taken from
			// when register was tapped.
			getScheduler().sendRequest(new ActivateAccountRequest(getUsername(), codeEdit.getText().toString().trim(), new RegisterStepCallback(this, 2)));
		} else {
			try {
				dismissDialog(1);
			} catch (IllegalArgumentException e) {
			}
			ActivityLauncher.startInputInviteCode(this);
			login(0, getUsername(), passwordEdit.getText().toString());
		}
	}
}
