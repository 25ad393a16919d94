/*
 * Downloads an update APK in the background and keeps its state across restarts in the
 * "apk_download_pref" preferences. onStartCommand passes the requested version to startDownload.
 * That method compares it with the stored version and either reuses a finished file or wipes the
 * old files and HTTP cache validators, then runs ApkDownloadTask on a new thread. The static
 * helpers take the service as an argument and are the hooks for recording ETag and Last-Modified
 * per URL, doubling the backoff, updating a throttled progress notification and showing the
 * install notification. The static downloading flag stops a second download from starting while
 * one is in progress.
 */
package me.garsavio.GarsavioDoctorClassic.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.alipay.client.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.BuildInfo;
import me.garsavio.GarsavioDoctorClassic.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APKDownloadService extends Service {
	/**
	 * Static, so every instance in the process shares it; startDownload sets it, and onDestroy or
	 * resetDownloading clears it.
	 */
	static boolean downloading = false;
	SharedPreferences prefs;
	/**
	 * Full size in bytes, used as the divisor for progress percentages; it stays -1 until
	 * something sets it.
	 */
	int totalSize = -1;
	int failCount = 0;
	/**
	 * doubleBackoff multiplies this by two, so it only grows after it has been set above zero.
	 */
	int backoff = 0;
	Handler handler = new ApkDownloadHandler(this);
	/**
	 * Maps a download URL to its CacheValidators; saveDownloadRecords stores it as JSON under
	 * "json" and onCreate reloads it.
	 */
	HashMap downloadRecords = new HashMap();
	RemoteViews notificationView = null;
	/**
	 * Last percentage shown; progress updates only ever move it forward.
	 */
	int progress = 0;
	long lastNotifyTime;
	Notification notification = null;
	
	/**
	 * A URL whose last path segment is "app" gives "app.apk" inside a fixed download folder under
	 * external storage; a name already ending in ".apk" is kept as it is.
	 */
	static String buildApkPath(String url) {
		final Uri uri = Uri.parse(url);
		// getName keeps only the final name component of the segment, so the file always lands
		// directly in the download folder.
		String fileName = new File(uri.getLastPathSegment()).getName();
		if (!fileName.endsWith(".apk")) {
			fileName += ".apk";
		}
		String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + "HealthMate" + "/download/";
		File file = new File (filePath);
		// Creates the folder before any caller writes into it; if it already exists nothing
		// changes, and the result is not checked.
		file.mkdirs();
		String fileFullPath = filePath + fileName;
		return fileFullPath;
	}
	
	static String buildTempApkPath(String url) {
		// The partial download sits next to the final file, for example "app.apk.tmp".
		return buildApkPath(url) + ".tmp";
	}
	
	/**
	 * 取消下载通知
	 * @param context
	 */
	public static void cancelDownloadNotification(Context context) {
		// The notification is cancelled only when the stored version equals the running build
		// version and the stored file still exists.
		SharedPreferences prefs = context.getSharedPreferences("apk_download_pref", MODE_PRIVATE);
		String currentVersion = BuildInfo.getVersionString();
		String apkVersion = prefs.getString("version", "");
		if(currentVersion.compareTo(apkVersion) != 0)
			return;
		String filePath = prefs.getString("file", "");
		// Returns early if the stored path fails the StringUtil.b check or the file is gone.
		if(StringUtil.b(filePath) || new File(filePath).exists() == false)
			return;
		NotificationManager nm = (NotificationManager) context
				.getSystemService(NOTIFICATION_SERVICE);
        // The same id is used for the progress and completion notifications, so this removes
        // whichever one is showing.
        nm.cancel(561986);
	}
    
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		this.prefs = this.getSharedPreferences("apk_download_pref",
				MODE_PRIVATE);
		// The default "[]" makes the loop run zero times on the first start.
		String records = this.prefs.getString("json", "[]");

		try {
			JSONArray array = new JSONArray(records);

			for (int i = 0; i < array.length(); i++) {
				JSONObject record = array.getJSONObject(i);
				CacheValidators validators = new CacheValidators();
				String url = record.getString("url");
				validators.etag = record.getString("etag");
				validators.lastModified = record.getString("last_modified");
				this.downloadRecords.put(url, validators);
			}

		} catch (JSONException e) {
			// A malformed record or a missing key ends the loop; records read before it stay in
			// the map.
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		downloading = false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// a sticky restart delivers no intent
		if (intent == null) {
			return START_STICKY;
		}
		// Requires the starting intent to carry a "ver" extra.
		String ver = intent.getExtras().getString("ver");
		this.startDownload(ver);
		
		return START_STICKY;
	}
	
	final String getFilePath(){
		String filePath = this.prefs.getString("file", "");
		return filePath;
	}
	
	final String getTempFilePath() {
		String filePath = this.prefs.getString("file", "");
		// With no stored path this returns ".tmp", never an empty string.
		return filePath + ".tmp";
	}
	
	static String getFileUrl(APKDownloadService service) {
		return service.prefs.getString("fileUrl", "");
	}
	
	final void setFilePath(String filePath) {
		// commit writes synchronously, so the next getFilePath sees the new value.
		this.prefs.edit().putString("file", filePath).commit();
	}
	
	final void setFileUrl(String url) {
		this.prefs.edit().putString("fileUrl", url).commit();
	}
	
	static void updateEtag(APKDownloadService service, String etag, String url) {
		// An unknown URL gets a fresh record, and each update rewrites the whole saved map.
		CacheValidators validators = (CacheValidators) service.downloadRecords.get(url);
		if (validators == null) {
			validators = new CacheValidators();
			service.downloadRecords.put(url, validators);
		}
		validators.etag = etag;
		service.saveDownloadRecords();
	}
	
	static void updateLastModified(APKDownloadService service, String lastModified, String url) {
		CacheValidators validators = (CacheValidators) service.downloadRecords.get(url);
		if (validators == null) {
			validators = new CacheValidators();
			service.downloadRecords.put(url, validators);
		}
		validators.lastModified = lastModified;
		service.saveDownloadRecords();
	}
	
	public static boolean isDownloading() {
		return downloading;
	}

	/**
	 * Always returns false after clearing the flag.
	 */
	static boolean resetDownloading() {
		downloading = false;
		return false;
	}
	
	static int doubleBackoff(APKDownloadService service) {
		// The compound assignment returns the new value: 500 becomes 1000, and 0 stays 0.
		return service.backoff *= 2;
	}

	final void startDownload(String ver) {
		if (APKDownloadService.downloading == false) {
			
			// Set before any branch below, so the early returns leave it set.
			APKDownloadService.downloading = true;
			String preVer = this.prefs.getString("version", "");
			// For example, "2.1" against a stored "2.0" gives 1 and takes the newer-version
			// branch.
			int verOffset = compareVersions(ver, preVer);
			if(verOffset == 0) {
				String filePath = this.getFilePath();
				if(new File(filePath).exists()) {
					// A finished file already exists for this version, so its path goes to the
					// handler as message 1074 and no download starts.
					this.handler.sendMessage(handler.obtainMessage(1074, filePath));
					return;
				}
			} else if(verOffset > 0) {
				// Newer version: the old partial and finished files are deleted, and the path, URL
				// and validators are cleared, so no conditional request reuses the old ETag.
				String tempFilePath = this.getTempFilePath();
				if(TextUtils.isEmpty(tempFilePath) == false) {
					File tempFile = new File(tempFilePath);
					if(tempFile.exists()) {
						tempFile.delete();
					}
				}
				
				String filePath = this.getFilePath();
				if(TextUtils.isEmpty(filePath) == false) {
					File file = new File(filePath);
					if(file.exists()) {
						file.delete();
					}
				}
				
				this.setFilePath("");
				this.setFileUrl("");
				this.downloadRecords.clear();
				this.saveDownloadRecords();
				
				// The new version is recorded only after the old state is cleared.
				this.prefs.edit().putString("version", ver).commit();
			} else {
				// Requested version is older than the stored one: an existing file is reused in
				// the same way.
				String filePath = this.getFilePath();
				if(new File(filePath).exists()) {
					this.handler.sendMessage(handler.obtainMessage(1074, filePath));
					return;
				}
			}
			
			// Reached whenever no finished file was reused, including the equal-version case when
			// the file is missing.
			Thread t = new Thread(new ApkDownloadTask(this));
			t.start();
		}
	}
	
	/**
	 * Compares dot-separated parts from left to right. Numeric parts compare as ints, so "1.10"
	 * against "1.9" gives 1. Any part that fails to parse falls back to string order. A missing
	 * part counts as "", so "1.0" against "1" compares "0" with "" and returns 1.
	 */
	public static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String sa = i < pa.length ? pa[i] : "";
			String sb = i < pb.length ? pb[i] : "";
			int c;
			try {
				int na = Integer.parseInt(sa);
				int nb = Integer.parseInt(sb);
				c = na < nb ? -1 : (na == nb ? 0 : 1);
			} catch (NumberFormatException e) {
				c = sa.compareTo(sb);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
	
	static void showProgressNotification(APKDownloadService service, int downloadedSize) {
		// The first call builds the notification; later calls only update the existing view.
		if (service.notificationView == null) {
			service.notification = new Notification();
			service.notification.icon = R.drawable.notification;
			// NO_CLEAR and ONGOING stop the user from swiping the notification away while the
			// download runs.
			service.notification.flags |= Notification.FLAG_NO_CLEAR;
			service.notification.flags |= Notification.FLAG_ONGOING_EVENT;
			service.notification.when = System.currentTimeMillis();
			service.notification.tickerText = "HealthMate正在下载更新";
			service.notificationView = new RemoteViews(service.getPackageName(),
					R.layout.downloading_notification_view);
			service.notificationView.setImageViewResource(R.id.image, R.drawable.icon);
			// Float division; 512 of 2048 bytes gives 25. This relies on totalSize already holding
			// the full length.
			service.progress = (int) (downloadedSize * 100.0F / service.totalSize);
			service.notificationView.setTextViewText(R.id.title,
					"HealthMate正在下载更新(" + service.progress + "%)");
			service.notificationView.setProgressBar(R.id.progress_bar, 100, service.progress, false);
			service.notification.contentView = service.notificationView;
			Intent intent = new Intent();
			intent.setAction("me.garsavio.GarsavioDoctor.Activities.HealthAlert.HealthAlertActivity.FROMALERT");
			PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			service.notification.contentIntent = contentIntent;
			NotificationManager nm = (NotificationManager) service
					.getSystemService(NOTIFICATION_SERVICE);
			nm.notify(561986, service.notification);
			service.lastNotifyTime = System.currentTimeMillis();
		} else {
			long now = System.currentTimeMillis();
			// refresh the progress at most once a second
			if (now - service.lastNotifyTime > 1000L) {
				int newProgress = (int) (downloadedSize * 100.0F / service.totalSize);
				if (newProgress > service.progress) {
					service.progress = newProgress;
					service.lastNotifyTime = now;
					service.notificationView.setProgressBar(R.id.progress_bar, 100, service.progress, false);
					service.notificationView.setTextViewText(R.id.title,
							"HealthMate正在下载更新(" + service.progress + "%)");
					NotificationManager nm = (NotificationManager) service
							.getSystemService(NOTIFICATION_SERVICE);
					nm.notify(561986, service.notification);
				}
			}
		}
	}
	
	static void showDownloadedNotification(APKDownloadService service, String filePath) {
		// A new notification under the same id 561986 replaces the progress notification.
		service.notification = new Notification();
		service.notification.icon = R.drawable.notification;
		service.notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
				| Notification.DEFAULT_LIGHTS;
		service.notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;
		service.notification.when = System.currentTimeMillis();
		service.notification.tickerText = "HealthMate更新下载完成";
		service.notificationView = new RemoteViews(service.getPackageName(),
				R.layout.downloaded_notification_view);
		service.notification.contentView = service.notificationView;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A file URI with the APK MIME type opens the package installer for the downloaded file.
		intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
		PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, 0);
		service.notification.contentIntent = contentIntent;
		NotificationManager nm = (NotificationManager) service
				.getSystemService(NOTIFICATION_SERVICE);
		nm.notify(561986, service.notification);
		// Besides the notification, the installer is launched at once; FLAG_ACTIVITY_NEW_TASK is
		// needed to start an activity from a service context.
		service.startActivity(intent);
	}
	
	final void saveDownloadRecords() {
		// Rebuilds the whole array from the map and overwrites the previous JSON each time.
		JSONArray array = new JSONArray();
		Iterator it = downloadRecords.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();

			String url = (String) pairs.getKey();
			CacheValidators validators = (CacheValidators) pairs.getValue();
			JSONObject record = new JSONObject();

			try {
				record.put("url", url);
				record.put("etag", validators.etag);
				record.put("last_modified", validators.lastModified);
			} catch (JSONException e) {

				e.printStackTrace();
			}

			array.put(record);
		}

		String json = array.toString();
		this.prefs.edit().putString("json", json).commit();
	}
}
