/*
 * login() keeps the type, username and password in fields, so onLoginSuccess, called back later,
 * stores exactly what was sent. loggingIn is cleared on both success and error, so a failed
 * attempt can be retried. Each favourites upload names its kind by number (1 doctors, 3 diseases,
 * 4 problems, 2 hospitals) and gets its own callback class. The three load methods are the entry
 * points for the later kinds.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.LoginRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.LoginResult;
import me.garsavio.GarsavioDoctorClassic.f.Hospital;
import me.garsavio.GarsavioDoctorClassic.navigation.DateUtils2;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpStatusException;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

/**
 * Base of the screens that sign in (own account, register, third party). login() sends the
 * credentials with dialog 1 showing; on success the session keeps them, and the favourites
 * collected while logged out go up to the account one kind after the other (doctors, diseases,
 * problems, hospitals) before the screen closes with RESULT_OK.
 */
public class LoginActivity extends CYDoctorNetworkActivity {
	/** Set while a login is under way, so a second tap sends nothing. */
	boolean loggingIn = false;
	/**
	 * These hold the last attempt until onLoginSuccess writes them into the session; a failed
	 * attempt leaves the session untouched.
	 */
	private int accountType;
	private String username;
	private String password;

	/** Account type 0 is the app's own account; third-party sign-ins pass theirs. */
	void login(int type, String username, String password) {
		if (loggingIn) {
			return;
		}
		loggingIn = true;
		this.accountType = type;
		this.username = username;
		this.password = password;
		showDialog(1);
		getScheduler().sendRequest(new LoginRequest(username, password, DeviceInfo.getInstance(this).getDeviceId(), new LoginResultCallback(this)));
	}

	/** A refused login (403) gets the login error, anything else the network error. */
	void onNetworkError(Exception exception) {
		loggingIn = false;
		// dismissDialog throws IllegalArgumentException for a dialog never shown through
		// showDialog, and swallowing it lets the toast still appear.
		try {
			dismissDialog(1);
		} catch (IllegalArgumentException e) {
		}
		// Example: an HttpStatusException with status 403 gives login_failed, while a 500 or any
		// other kind of exception gives default_network_error.
		boolean refused = exception instanceof HttpStatusException && ((HttpStatusException) exception).getStatusCode() == 403;
		Toast.makeText(this, refused ? R.string.login_failed : R.string.default_network_error, Toast.LENGTH_SHORT).show();
	}

	void onLoginSuccess(ApiResult result) {
		loggingIn = false;
		SessionManager session = SessionManager.getInstance(this);
		session.setUserName(username);
		session.setPassword(password);
		session.setAccountType(accountType);
		// A null result or null data still counts as success; only the nickname update is skipped.
		LoginResult loginResult = result == null ? null : (LoginResult) result.getData();
		if (loginResult != null && !TextUtils.isEmpty(loginResult.userName)) {
			session.setNickname(loginResult.userName);
		}
		session.setLoggedIn(true);
		// commit() writes synchronously, so the stamp is stored before the first favourites upload
		// is sent.
		getSharedPreferences("autologin", MODE_PRIVATE).edit().putLong("last_login_time", DateUtils2.now()).commit();
		// RESULT_OK is set before the uploads start, so it already holds whenever the screen later
		// finishes.
		setResult(RESULT_OK);
		getScheduler().sendRequest(new FavorRequest(PrefStore.getInstance(this).getCollectDoctors(), 1, new LoginRetryCallback(this)));
	}

	void loadCollectedDiseases() {
		getScheduler().sendRequest(new FavorRequest(PrefStore.getInstance(this).getCollectDiseases(), 3, new LoginRefreshCallback(this)));
	}

	void loadCollectedProblems() {
		getScheduler().sendRequest(new FavorRequest(PrefStore.getInstance(this).getCollectProblems(), 4, new LoginRecoveryCallback(this)));
	}

	void loadCollectedHospitals() {
		// Hospitals are stored as Hospital objects, so their ids are pulled out first; the other
		// kinds are sent as the lists PrefStore returns.
		ArrayList ids = new ArrayList();
		for (Object hospital : PrefStore.getInstance(this).getCollectHospitals()) {
			ids.add(((Hospital) hospital).getId());
		}
		getScheduler().sendRequest(new FavorRequest(ids, 2, new LoginDismissCallback(this)));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			return DialogFactory.createProgressDialog(this, getString(R.string.logging_in), null);
		}
		return super.onCreateDialog(id);
	}
}
