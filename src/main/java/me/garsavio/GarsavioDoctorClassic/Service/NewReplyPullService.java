/*
 * Periodically checks whether the user's questions have new replies. Both start and onStartCommand
 * skip work when a pull happened in this process within three hours. Otherwise onStartCommand
 * loads the failure count from the "GarsaVio" preferences and the login name from "autologin",
 * then posts message 49838139 to ReplyPullHandler. Static helpers expose the lazily built request
 * queue, the failure reset and the alarm for the next pull, and showReplyNotification posts one
 * notification linking to ProblemHistoryActivity. onDestroy saves the failure count and stops the
 * queue.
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

import me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor.ProblemHistoryActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;

/**
 * 定时拉取新消息，判断是否有回复
 */
public class NewReplyPullService extends Service {

	static long lastPullTime = 0;
	int failedReplyCount = 0;
	private SharedPreferences prefs;
	private final long replyIntervalMs = 3600000;
	private final long retryIntervalMs = 300000;// 重试间隔:5分钟
	private final long alarmIntervalMs = 3600000;// 默认1小时
	private final int maxRetries = 1;
	String userName;
	private Handler handler;
	DiseaseRequestQueue newsFetcher = null;

	/**
	 * The handler is created at construction, so it exists before onStartCommand posts to it.
	 */
	public NewReplyPullService() {
		handler = new ReplyPullHandler(this);
	}

	/**
	 * 启动拉取新消息服务
	 * @param ctx
	 */
	static public void start(Context ctx) {
		if (!isRecentlyPulled()) {
			Intent intent = new Intent(ctx, NewReplyPullService.class);
			ctx.startService(intent);
		}
	}

	public static void notifyNewReplies(Context context, int count) {
		// Uses a fixed ticker text; count only appears in the body.
		showReplyNotification(context, count, "您的提问已被回复");
	}

	public static void showReplyNotification(Context ctx, int count,
			String ticker) {
		Notification noticeNtf = new Notification();

		noticeNtf.icon = R.drawable.notification;
		noticeNtf.defaults = Notification.DEFAULT_LIGHTS;
		noticeNtf.defaults |= Notification.DEFAULT_SOUND;
		noticeNtf.defaults |= Notification.DEFAULT_VIBRATE;
		noticeNtf.flags |= Notification.FLAG_AUTO_CANCEL;
		noticeNtf.when = System.currentTimeMillis();
		// count fills the %d, so 3 puts the number 3 into the body text.
		String message = String.format("您在HealthMate中提问的%d个问题有新回复", count);

		noticeNtf.tickerText = ticker;

		Intent intent = new Intent(ctx, ProblemHistoryActivity.class);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction("me.garsavio.GarsavioDoctor.Activities.HealthAlert.HealthAlertActivity.FROMALERT");

		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// The ticker also serves as the title, and the formatted message as the body.
		noticeNtf.setLatestEventInfo(ctx, ticker, message, contentIntent);

		NotificationManager nm = (NotificationManager) ctx
				.getSystemService(NOTIFICATION_SERVICE);

		// This id differs from the health alert id, so a reply notification and an alert
		// notification can show together.
		nm.notify(49838139, noticeNtf);
	}

	static void scheduleNextPull(NewReplyPullService service, long delayMs) {
		AlarmManager alarmManager = (AlarmManager) service.getSystemService(ALARM_SERVICE);
		PendingIntent pullIntent = PendingIntent.getService(service, 0,
				new Intent("test", null, service, NewReplyPullService.class), 0);
		// Scheduling works as in the alert service: an equal PendingIntent replaces the earlier
		// alarm.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, pullIntent);
	}

	private static boolean isRecentlyPulled() {
		long currentTS = System.currentTimeMillis();
		long diff = currentTS - lastPullTime;
		// 10800000 ms, i.e. three hours; with lastPullTime still 0 the difference is huge, so this
		// returns false.
		long fullPull = 3600000 * 3;
		boolean recentlyPulled = (diff <= fullPull);
		return recentlyPulled;
	}

	static int resetFailedReplyCount(NewReplyPullService service) {
		service.failedReplyCount = 0;
		return 0;
	}

	static DiseaseRequestQueue getNewsFetcher(NewReplyPullService service) {
		// Built on first use; onDestroy stops it only if it exists.
		if (service.newsFetcher == null) {
			service.newsFetcher = new DiseaseRequestQueue(service);
		}
		return service.newsFetcher;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		ApiConfig.loadVendor(this);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The same key that onStartCommand reads, so the count carries over to the next run.
		this.prefs.edit().putInt("failedReplyTime", this.failedReplyCount)
				.commit();
		if (this.newsFetcher != null) {
			this.newsFetcher.stop();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// 判断当前是否在有效期内？ 是则不再拉取
		if (!isRecentlyPulled()) {
			// prefs is assigned only inside this branch.
			this.prefs = this.getSharedPreferences("GarsaVio", MODE_PRIVATE);
			// 累计拉取失败次数
			this.failedReplyCount = this.prefs.getInt("failedReplyTime", 0);
			// 读取用户信息
			SharedPreferences account = getSharedPreferences("autologin", MODE_PRIVATE);
			// Empty when no name is stored.
			userName = account.getString("name", "");
			// The handler performs the pull when it receives message 49838139.
			this.handler.sendEmptyMessage(49838139);
		}

		return START_STICKY;
	}

}
