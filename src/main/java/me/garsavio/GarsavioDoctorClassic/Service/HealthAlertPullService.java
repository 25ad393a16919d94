/*
 * Polls a server for health alerts and turns them into notifications. start launches the service
 * only when no pull has happened in this process for three hours. onStartCommand restores the
 * failure counter from the "GarsaVio" preferences and posts message 777 to HealthAlertHandler. The
 * static helpers take the service as an argument: they send an AlertPushRequest through a lazily
 * built DiseaseRequestQueue, set the next wake-up alarm, reset the failure count and post course,
 * news or home notifications, which all share one id. onDestroy writes the failure count back and
 * stops the queue.
 */
package me.garsavio.GarsavioDoctorClassic.Service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter.MediaCenterNewsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.CourseListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.TabHostActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem;
import me.garsavio.GarsavioDoctorClassic.api.request.AlertPushRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;

public class HealthAlertPullService extends Service {

	/**
	 * Static and in memory only, so it returns to 0 when the process restarts and the first start
	 * always pulls.
	 */
	static long lastPullTime = 0;
	private SharedPreferences prefs;

	private final long newsIntervalMs = 7200000;// 默认2小时
	private final long retryIntervalMs = 300000;// 重试间隔:5分钟
	/**
	 * One hour.
	 */
	private final long replyIntervalMs = 3600000;
	private DiseaseRequestQueue newsFetcher = null;

	/**
	 * Count of failed pulls, stored under "failedNewsTime" between runs.
	 */
	int failedNewsTime = 0;
	private final int maxFailures = 1;


	static int resetFailedNewsTime(HealthAlertPullService service) {
		service.failedNewsTime = 0;
		return 0;
	}

	final DiseaseRequestQueue getNewsFetcher() {

		// Built on first use; onDestroy stops it only if it was created.
		if (this.newsFetcher == null) {
			this.newsFetcher = new DiseaseRequestQueue(this);
		}

		return this.newsFetcher;
	}

	static public void start(Context ctx) {
		long currentTS = System.currentTimeMillis();
		long diff = currentTS - lastPullTime;
		// 3 × 3600000 = 10800000 ms, i.e. three hours.
		long fullPull = 3600000 * 3;
		// A pull two hours ago gives a diff within the window, so the service is not started.
		boolean recentlyPulled = (diff <= fullPull);
		if(!recentlyPulled){
			Intent intent = new Intent(ctx, HealthAlertPullService.class);
			ctx.startService(intent);
		}
		
	}

	static void scheduleNextPull(HealthAlertPullService service, long delayMs) {
		AlarmManager alarmManager = (AlarmManager) service.getSystemService(ALARM_SERVICE);
		// Action "test", this component and request code 0 identify the PendingIntent; set
		// replaces any alarm with an equal intent, so only one pull is ever scheduled.
		PendingIntent pullIntent = PendingIntent.getService(service, 0,
				new Intent("test", null, service, HealthAlertPullService.class), 0);
		// Elapsed realtime counts time spent asleep, and the WAKEUP type wakes the device when the
		// alarm is due.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, pullIntent);
	}

	static void showCourseNotification(HealthAlertPullService service, String title, String content) {
		Intent intent = new Intent(service, CourseListActivity.class);
		intent.setAction("me.garsavio.GarsavioDoctor.HealthAlertActivity.FROMALERT");
		Notification notification = new Notification();
		notification.icon = R.drawable.notification;
		notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
				| Notification.DEFAULT_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.when = System.currentTimeMillis();
		notification.tickerText = String.format("%s: %s", title, content);
		notification.setLatestEventInfo(service, title, content,
				PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		NotificationManager nm = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
		// Course, news and home notifications share this id, so the newest one replaces the
		// previous one.
		nm.notify(49837139, notification);
	}

	static void showNewsNotification(HealthAlertPullService service, NewsItem news) {
		Intent intent = new Intent(service, MediaCenterNewsActivity.class);
		// The news screen gets its id, digest and favourite state from these extras.
		intent.putExtra("newsId", news.id);
		intent.putExtra("digest", news.digest);
		intent.putExtra("isFavor", news.favor);
		intent.putExtra("favorNum", news.favorNum);
		intent.putExtra("needComment", news.needComment);
		intent.setAction("me.garsavio.GarsavioDoctor.HealthAlertActivity.FROMALERT");
		Notification notification = new Notification();
		notification.icon = R.drawable.notification;
		notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
				| Notification.DEFAULT_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.when = System.currentTimeMillis();
		notification.tickerText = String.format("%s: %s", news.title, news.digest);
		// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent for the same
		// activity and action, so tapping opens the newest item.
		PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(service, news.title, news.digest, contentIntent);
		NotificationManager nm = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
		nm.notify(49837139, notification);
	}

	static void showHomeNotification(HealthAlertPullService service, String title, String content) {
		Intent intent = new Intent(service, TabHostActivity.class);
		// Opens the tab host on its first tab.
		intent.putExtra("tab_position", 0);
		intent.setAction("me.garsavio.GarsavioDoctor.HealthAlertActivity.FROMALERT");
		Notification notification = new Notification();
		notification.icon = R.drawable.notification;
		notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
				| Notification.DEFAULT_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.when = System.currentTimeMillis();
		notification.tickerText = String.format("%s: %s", title, content);
		notification.setLatestEventInfo(service, title, content,
				PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		NotificationManager nm = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
		nm.notify(49837139, notification);
	}

	static void pullAlerts(HealthAlertPullService service) {
		// The time is recorded when the request is sent, not when it succeeds, so start skips the
		// next three hours even after a failed pull.
		lastPullTime = System.currentTimeMillis();
		service.getNewsFetcher().send(new AlertPushRequest(new AlertPushListener(service)));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// Vendor config is loaded here, and onCreate always runs before onStartCommand sends any
		// request.
		ApiConfig.loadVendor(this);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// prefs is assigned only in onStartCommand, so this write relies on that call having
		// happened.
		this.prefs.edit().putInt("failedNewsTime", this.failedNewsTime).commit();
		if (this.newsFetcher != null) {
			this.newsFetcher.stop();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Preferences are loaded again on every start command.
		this.prefs = this.getSharedPreferences("GarsaVio", MODE_PRIVATE);
		this.failedNewsTime = this.prefs.getInt("failedNewsTime", 0);

		// The actual pull is driven by the handler through message 777.
		this.handler.sendEmptyMessage(777);

		return START_STICKY;
	}

	/**
	 * A field initializer, so the handler exists before any lifecycle callback posts to it.
	 */
	Handler handler = new HealthAlertHandler(this);

}
