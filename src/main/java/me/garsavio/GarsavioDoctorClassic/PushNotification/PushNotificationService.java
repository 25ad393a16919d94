/*
 * Long-running service that polls for pushes for the user name stored under "name" in the
 * autologin preferences. onCreate and onStartCommand read that name and, if it is set, post
 * PollRunnable after 5 s. PollRunnable starts a PushPoller thread when none is alive and reposts
 * itself every five minutes. PushMessageHandler starts the next poll each time one finishes.
 * pollThread, handler and pollTask are shared with these helpers, and handler runs them on the
 * thread that constructed the service.
 */
package me.garsavio.GarsavioDoctorClassic.PushNotification;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.List;

public class PushNotificationService extends Service {
    /**
     * Static, so isServiceRunning checks from every context are serialized on one monitor.
     */
    private static Object lock = new Object();
    /**
     * Set once polling is scheduled; onStartCommand checks it so repeated start commands do not
     * post pollTask again.
     */
    private boolean running = false;
    private SharedPreferences prefs;
    private PushCallback callback;

    /**
     * Holds the thread last returned by PushPoller.start, which PollRunnable tests with isAlive.
     * Each startPolling call replaces the reference without stopping the earlier thread.
     */
    Thread pollThread;
    Handler handler;
    Runnable pollTask;
    private String pushName;

    public PushNotificationService() {
        pollThread = null;
        callback = new PushMessageHandler(this);
        handler = new Handler();
        pollTask = new PollRunnable(this);
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = getSharedPreferences("autologin", MODE_PRIVATE);
        }
        return prefs;
    }

    void startPolling(int delayms) {
        // With an empty name no poller is created, though PollRunnable keeps reposting itself.
        if (!TextUtils.isEmpty(pushName)) {
            PushLog.getInstance();
            new StringBuilder("push start for ").append(pushName).toString();
            pollThread = new PushPoller(pushName, callback).start(delayms);
        }
    }

    public static void start(Context context) {
        if (!isServiceRunning(context)) {
            context.startService(new Intent(context, PushNotificationService.class));
        }
    }

	private static boolean isServiceRunning(Context context)
	{
		boolean found = false;
		synchronized (lock) {
			ActivityManager mActivityManager = (ActivityManager) context.getSystemService("activity");
			// Only the first 100 running services are scanned; if this service is beyond them it
			// counts as not running and startService is called again.
			List list = mActivityManager.getRunningServices(100);
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					if (((android.app.ActivityManager.RunningServiceInfo) list.get(i)).service
							.getClassName().equals(PushNotificationService.class.getName())) {
						found = true;
						break;
					}
				}

				PushLog.getInstance();
				(new StringBuilder("push service isrunning: ")).append(found).toString();
			}
		}
		return found;
	}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Makes CrashHandler the default for the whole process, and it still forwards crashes to
        // the previous default.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        PushLog.getInstance();
        pushName = getPrefs().getString("name", "");
        if (!TextUtils.isEmpty(pushName)) {
            handler.postDelayed(pollTask, 5000L);
            PushLog.getInstance();
            running = true;
        } else {
            running = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (running) {
            PushLog.getInstance();
            // If polling had been set up, one more poll thread starts here, and that thread is not
            // tied to the service's lifetime.
            startPolling(PushPoller.NORMAL_DELAY_MS);
        } else {
            PushLog.getInstance();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushLog.getInstance();
        pushName = getPrefs().getString("name", "");
        if (!running) {
            if (!TextUtils.isEmpty(pushName)) {
                running = true;
                PushLog.getInstance();
                handler.postDelayed(pollTask, 5000L);
            } else {
                PushLog.getInstance();
                running = false;
                stopSelf();
            }
        }
        // 1 is START_STICKY, so the system recreates the service after killing it and calls
        // onStartCommand again, possibly with a null intent, which this method never reads.
        return 1;
    }
}
