package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.garsavio.GarsavioDoctorClassic.Activities.IndexActivity2;
import me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter.MediaCenterNewsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.ShowLoadedImageActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.StartGuideActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.TabHostActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicDoctorListActivity;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;
import me.garsavio.GarsavioDoctorClassic.session.ImageListCache;
import me.garsavio.GarsavioDoctorClassic.session.PushSettingsManager;

/**
 * From the launcher, a first run goes through the guide to the tab host, a second run
 * skips the guide; the home tab shows the clinics the stand-in's daily request sent, and
 * the tabs switch; a home banner opens its target; once the day's loading picture is downloaded,
 * a start shows it before the tab host; a splash screen left early opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Rule
    public final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        AccountTest.resetSingletons();
    }

    /** Starts the launcher activity and waits (init thread, then a 2 s delay) for the screen it opens. */
    static Intent launchAndWaitForNext() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return nextOf(Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get());
    }

    /** Waits for the screen the activity opens as it finishes. */
    static Intent nextOf(Activity welcome) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        Intent next;
        while ((next = shadowOf(welcome).getNextStartedActivity()) == null) {
            assertTrue("the welcome screen opens the next screen", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue(welcome.isFinishing());
        return next;
    }

    @Test
    public void leavingASplashScreenOpensNothing() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Field init = WelcomeActivity.class.getDeclaredField("initThread");
        init.setAccessible(true);
        Thread imports = (Thread) init.get(welcome.get());
        ActivityController<ShowLoadedImageActivity> image = Robolectric.buildActivity(ShowLoadedImageActivity.class).setup();
        // back on each, before its delay is over
        welcome.get().onBackPressed();
        welcome.pause().stop().destroy();
        image.get().onBackPressed();
        image.pause().stop().destroy();
        imports.join(20000);
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertNull("no screen opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void firstRunGuideThenTabHostWithClinicsFromServer() throws Exception {
        Intent next = launchAndWaitForNext();
        assertEquals(StartGuideActivity.class.getName(), next.getComponent().getClassName());
        // the daily request the welcome screen sent has been stored
        StubServer.await(() -> DailyRequestManager.getDailyRequest().has("clinic_list"));
        // and so has the list of launch images
        Context app = RuntimeEnvironment.getApplication();
        StubServer.await(() -> ImageListCache.getInstance(app).loadImageList().size() == 2);

        StartGuideActivity guide = Robolectric.buildActivity(StartGuideActivity.class, next).setup().get();
        // tapping the guide pages moves on; on the last one it opens the tab host
        ViewGroup dots = guide.findViewById(R.id.dots);
        for (int page = 0; page < dots.getChildCount(); page++) {
            assertNull("no other screen before the last page", shadowOf(guide).peekNextStartedActivity());
            dots.getChildAt(page).performClick();
        }
        Intent tabIntent = shadowOf(guide).getNextStartedActivity();
        assertNotNull(tabIntent);
        assertEquals(TabHostActivity.class.getName(), tabIntent.getComponent().getClassName());

        TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class, tabIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabHost host = tabs.findViewById(android.R.id.tabhost);
        assertEquals(0, host.getCurrentTab());
        // Robolectric does not run a TabActivity's embedded activities, so the home tab's
        // activity is started as the tab starts it
        IndexActivity2 home = Robolectric.buildActivity(IndexActivity2.class).setup().get();
        List<String> shown = new ArrayList<String>();
        texts(home.findViewById(R.id.clinic_container), shown);
        assertTrue("home shows the stand-in's clinics: " + shown, shown.contains("Internal medicine"));
        assertTrue(shown.contains("Dermatology"));
        // the launch images from the stand-in are the pages of its image pager
        assertEquals(2, ((ViewPager) home.findViewById(R.id.index_pager)).getAdapter().getCount());
        // each banner opens what its type names: "d" a clinic's doctors, "n" a news item
        List<String> opened = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            ((ViewPager) home.findViewById(R.id.index_pager)).getChildAt(i).performClick();
            opened.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(ClinicDoctorListActivity.class.getName())
                && opened.contains(MediaCenterNewsActivity.class.getName()));

        tabs.findViewById(R.id.navigation_user_center_layout).performClick();
        assertEquals(3, host.getCurrentTab());
        assertTrue(tabs.findViewById(R.id.navigation_user_center_layout).isSelected());
        assertFalse(tabs.findViewById(R.id.navigation_ask_doc_layout).isSelected());

        // second run: no guide any more; the day's loading picture, once downloaded, shows first
        StubServer.await(() -> PushSettingsManager.getInstance(app).isPhoneVerified());
        Intent second = launchAndWaitForNext();
        assertEquals(ShowLoadedImageActivity.class.getName(), second.getComponent().getClassName());
        ShowLoadedImageActivity splash = Robolectric.buildActivity(ShowLoadedImageActivity.class, second).setup().get();
        assertEquals(8, ((ImageView) splash.findViewById(R.id.image_view)).getDrawable().getIntrinsicWidth());
        assertEquals(TabHostActivity.class.getName(), nextOf(splash).getComponent().getClassName());
    }
}
