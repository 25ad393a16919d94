/*
 * Splash screen that sets up process-wide services and then hands off to the next screen. onCreate
 * installs the crash handler, goes full screen and records the screen size and density in
 * DeviceInfo. It then triggers the vendor, config, daily, push-profile and image-list loads and
 * clears any download notification. Finally it runs WelcomeInitTask on a new thread for the
 * database work; that task posts WelcomeNavigateTask, which picks the next screen after a delay.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.Service.APKDownloadService;
import me.garsavio.GarsavioDoctorClassic.crash.CrashHandler;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.session.AppConfigManager;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;
import me.garsavio.GarsavioDoctorClassic.session.ImageListCache;
import me.garsavio.GarsavioDoctorClassic.session.PushSettingsManager;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

public class WelcomeActivity extends Activity {
    private Thread initThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first so a crash later in start-up, on any thread without its own handler,
        // goes to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        FlurryAgent.a();
        // requestWindowFeature has to run before setContentView, or Android throws when content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.welcome);
        DeviceInfo.getInstance(this);

        try {
            Display display = getWindowManager().getDefaultDisplay();
            int h = display.getHeight();
            int w = display.getWidth();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Height is passed before width, matching the order that setScreenSize takes.
            DeviceInfo.getInstance(this).setScreenSize(h, w);
            DeviceInfo.getInstance(this).setDensity(dm.density);
        } catch (Exception e) {
            // When reading the display fails, the size is stored as 0 by 0 and the density is left
            // unset.
            DeviceInfo.getInstance(this).setScreenSize(0, 0);
        }

        ApiConfig.loadVendor(this);
        SessionManager.getInstance(this);
        DailyRequestManager.getInstance(this).refresh();
        AppConfigManager.getInstance(this).refresh();
        PushSettingsManager.getInstance(this).fetchProfile();
        ImageListCache.getInstance(this).fetchImageList();
        APKDownloadService.cancelDownloadNotification(this);
        // The database work runs off the main thread so the splash keeps drawing; the thread is
        // kept in a field so onDestroy can interrupt it.
        this.initThread = new Thread(new WelcomeInitTask(this));
        this.initThread.start();
    }

    /**
     * Interrupts the init thread; the import goes on, and the posted navigation task, finding the
     * screen finishing, opens nothing.
     */
    protected void onDestroy() {
        this.initThread.interrupt();
        this.initThread = null;
        super.onDestroy();
    }
}
