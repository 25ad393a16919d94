/*
 * A process-wide singleton that holds the push switches and two image URLs under the names
 * userPhone and userEmail. The constructor loads every value once: the switches and first-install
 * flag from the autologin preferences, and the URLs and their downloaded flags from PrefStore.
 * Each setter updates its field and writes it back straight away, so the fields match storage as
 * long as all writes go through this class. Setting a URL clears its downloaded flag and starts an
 * ImageLoader preload, and the mark methods set that flag back to true.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.GarsavioDoctorClassic.api.request.PushInfoRequest;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;

public final class PushSettingsManager {

	/**
	 * 是否首次安装
	 */
	private boolean firstInstall = false;

	private String userPhone = "";

	private String userEmail = "";

	private boolean phoneVerified = false;

	private boolean emailVerified = false;

	/**
	 * 是否接收医生给自己的消息
	 */
	private boolean docPushEnabled = false;

	/**
	 * 是否接收新闻消息
	 */
	private boolean newsPushEnabled = false;

	/**
	 * 是否接收短新闻消息
	 */
	private boolean shortNewsPushEnabled = false;

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 本地存储管理
	 */
	private SharedPreferences prefs;
	private static PushSettingsManager instance = null;
    private static DiseaseRequestQueue requestQueue;

	private PushSettingsManager(Context context) {
		this.context = context;
		// The same autologin preference file that AutoLoginManager reads for last_login_time,
		// under different keys.
		prefs = context.getSharedPreferences("autologin", Context.MODE_PRIVATE);
		userPhone = PrefStore.getInstance(context).getLoadingImageUrl();
		userEmail = PrefStore.getInstance(context).getIndexImageUrl();
		phoneVerified = PrefStore.getInstance(context).isImageDownloaded();
		emailVerified = PrefStore.getInstance(context).isIndexImageDownloaded();
		// Each push switch defaults to true when it has never been stored, and so does
		// first_installed.
		docPushEnabled = prefs.getBoolean("isRevDocPush", true);
		newsPushEnabled = prefs.getBoolean("isRevNewsPush", true);
		shortNewsPushEnabled = prefs.getBoolean("isRevShortNewsPush", true);
		firstInstall = prefs.getBoolean("first_installed", true);
	}

	/**
	 * Only the context from the first call is kept.
	 */
	public static PushSettingsManager getInstance(Context context) {
		if (instance == null) {
			instance = new PushSettingsManager(context);
		}
		return instance;
	}

	/**
	 * The queue is created once and reused; the response reaches the push setters through
	 * PushSettingsCallback.
	 */
	public void fetchProfile() {
		if (requestQueue == null) {
			requestQueue = new DiseaseRequestQueue(context);
		}
		requestQueue.enqueue(new PushInfoRequest(new PushSettingsCallback(this)));
	}

	/**
	 * Clears the flag and preloads even when phone equals the current value; DailyRequestCallback
	 * checks for a change before calling this.
	 */
	public void setUserPhone(String phone) {
		userPhone = phone;
		phoneVerified = false;
		PrefStore.getInstance(context).setImageDownloaded(phoneVerified);
		PrefStore.getInstance(context).setLoadingImageUrl(phone);
		ImageLoader.getInstance(context).preload(phone);
	}

	public void setDocPushEnabled(boolean enabled) {
		docPushEnabled = enabled;
		// commit writes synchronously on the calling thread.
		prefs.edit().putBoolean("isRevDocPush", enabled).commit();
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserEmail(String email) {
		userEmail = email;
		emailVerified = false;
		PrefStore.getInstance(context).setIndexImageDownloaded(emailVerified);
		PrefStore.getInstance(context).setIndexImageUrl(email);
		ImageLoader.getInstance(context).preload(email);
	}

	public void setNewsPushEnabled(boolean enabled) {
		newsPushEnabled = enabled;
		prefs.edit().putBoolean("isRevNewsPush", enabled).commit();
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setShortNewsPushEnabled(boolean enabled) {
		this.shortNewsPushEnabled = enabled;
		prefs.edit().putBoolean("isRevShortNewsPush", enabled).commit();
	}

	public void markPhoneVerified() {
		phoneVerified = true;
		PrefStore.getInstance(context).setImageDownloaded(true);
	}

	public boolean isPhoneVerified() {
		return phoneVerified;
	}

	public void markEmailVerified() {
		emailVerified = true;
		PrefStore.getInstance(context).setIndexImageDownloaded(true);
	}

	/**
	 * Reads the flag from PrefStore rather than the field, so it reflects any write made to
	 * PrefStore directly.
	 */
	public boolean isEmailVerified() {
		return PrefStore.getInstance(context).isIndexImageDownloaded();
	}

	public boolean isDocPushEnabled() {
		return docPushEnabled;
	}

	public boolean isNewsPushEnabled() {
		return newsPushEnabled;
	}

	public boolean isShortNewsPushEnabled() {
		return shortNewsPushEnabled;
	}

	public boolean isFirstInstall() {
		return firstInstall;
	}

	/**
	 * Saves false, so the flag reads false on later launches as well.
	 */
	public void clearFirstInstall() {
		firstInstall = false;
		prefs.edit().putBoolean("first_installed", false).commit();
	}
}
