/*
 * Walks the health alert feature through its screens in one long flow. It picks a city through the
 * province and city lists, subscribes to an alert, reads it, receives it as a notification, and
 * unsubscribes in the settings. Each step builds the next activity from the intent the previous
 * one started, and waits with StubServer.await for the server's answers to reach the views. The
 * subscription made early on is what the list, the pull service and the settings screen see later,
 * so the steps must run in this order. The second test reads the alarms the pull service schedules
 * to check its normal interval and its single short retry.
 */
package me.garsavio.GarsavioDoctorClassic;

import static me.garsavio.GarsavioDoctorClassic.Views.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert.CitiesActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert.HealthAlertActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert.HealthAlertContentActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert.HealthAlertSettingActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert.HealthAlertSubscriptionDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert.ProvincesActivity;
import me.garsavio.GarsavioDoctorClassic.Service.HealthAlertPullService;
import me.garsavio.GarsavioDoctorClassic.database.City;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;

/** A region is picked, an alert subscribed, read, pushed as a notification and dropped. */
@RunWith(RobolectricTestRunner.class)
public class HealthAlertTest {
    @Rule
    public final StubServer server = new StubServer();

    /** Position of the row showing name in a list of cities. */
    private static int row(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof City && name.equals(((City) adapter.getItem(i)).name)) return i;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void subscribeReadPullAndUnsubscribe() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Imports the local database before the province and city screens query it.
        GarsavioDatabase.getInstance(app).importDatabase();

        // A province leads to its cities; the city picked goes back through the province list.
        ProvincesActivity provinces = Robolectric.buildActivity(ProvincesActivity.class).setup().get();
        ListView provinceList = (ListView) provinces.findViewById(R.id.list_view);
        int guangdong = row(provinceList, "Guangdong");
        provinceList.performItemClick(null, guangdong, guangdong);
        // The province screen starts the city screen for a result, so the intent comes from the
        // queue of activities started for a result, not from the plain queue.
        Intent toCities = shadowOf(provinces).getNextStartedActivityForResult().intent;
        CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, toCities).setup().get();
        ListView cityList = (ListView) cities.findViewById(R.id.list_view);
        int shenzhen = row(cityList, "Shenzhen");
        cityList.performItemClick(null, shenzhen, shenzhen);
        // Robolectric does not deliver results on its own, so the city screen's result intent is
        // handed back by hand. The province screen then finishes and passes the chosen city's name
        // on as its own result.
        shadowOf(provinces).receiveResult(toCities, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        assertEquals("Shenzhen", shadowOf(provinces).getResultIntent().getStringExtra("name"));

        // The alert's page offers a subscription; subscribing hides the offer.
        Intent page = new Intent(app, HealthAlertSubscriptionDetailActivity.class).putExtra("infomation_id", 1);
        HealthAlertSubscriptionDetailActivity detail =
                Robolectric.buildActivity(HealthAlertSubscriptionDetailActivity.class, page).setup().get();
        // The title stays empty until the server's answer is bound, so a non-empty title marks the
        // page as loaded.
        StubServer.await(() -> text(detail, R.id.subscribe_text_title).length() > 0);
        assertEquals("Influenza", text(detail, R.id.subscribe_text_title));
        View offer = detail.findViewById(R.id.subscribe_layout_this1);
        assertEquals(View.VISIBLE, offer.getVisibility());
        offer.performClick();
        // Subscribing is a server call, so the offer hides only after the answer arrives, and the
        // wait polls its visibility until then.
        StubServer.await(() -> offer.getVisibility() == View.GONE);

        // It is in the user's list; opening it shows its page, already subscribed.
        HealthAlertActivity alerts = Robolectric.buildActivity(HealthAlertActivity.class).setup().get();
        ListView alertList = (ListView) alerts.findViewById(R.id.list_view);
        // The list should hold exactly one row, the subscription made just above.
        StubServer.await(() -> alertList.getAdapter().getCount() == 1);
        assertEquals("Influenza", text(alertList.getAdapter().getView(0, null, alertList), R.id.health_alert_title));
        alertList.performItemClick(null, 0, 0);
        HealthAlertSubscriptionDetailActivity opened = Robolectric.buildActivity(
                HealthAlertSubscriptionDetailActivity.class, shadowOf(alerts).getNextStartedActivity()).setup().get();
        StubServer.await(() -> text(opened, R.id.subscribe_text_title).length() > 0);
        // Opened from the list, the page hides the offer because the alert is already subscribed.
        assertEquals(View.GONE, opened.findViewById(R.id.subscribe_layout_this1).getVisibility());

        // Its first article opens in the content screen, which loads the article's page.
        opened.findViewById(R.id.subscribe_detail_layout1).performClick();
        HealthAlertContentActivity content = Robolectric.buildActivity(HealthAlertContentActivity.class,
                shadowOf(opened).getNextStartedActivity()).setup().get();
        WebView web = (WebView) content.findViewById(R.id.web_view);
        // The article opens by URL, and the URL contains the path of article 10.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/api/news/10/wap/"));
        assertEquals("0", text(content, R.id.favor_num));
        content.findViewById(R.id.favor_area).performClick();
        // The count changes from 0 to 1 with no wait, so the shown count updates as soon as the
        // click lands.
        assertEquals("1", text(content, R.id.favor_num));

        // The pull service turns the next alert of the subscription into a notification.
        HealthAlertPullService service = Robolectric.buildService(HealthAlertPullService.class).create().get();
        // The service is started by hand with a null intent. The last argument is the start id,
        // which goes up by one on each call in the second test.
        service.onStartCommand(null, 0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow's size() counts posted notifications; one means the pull found one new alert.
        StubServer.await(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The ticker joins the subscription title and the alert title with a colon.
        assertEquals("Influenza: Early signs of the flu", n.tickerText.toString());

        // Switched off in the settings, it leaves the list.
        HealthAlertSettingActivity settings = Robolectric.buildActivity(HealthAlertSettingActivity.class).setup().get();
        ListView settingList = (ListView) settings.findViewById(R.id.health_setting_List);
        // The adapter is set only after the subscriptions load, so the wait checks it is not null
        // before counting rows.
        StubServer.await(() -> settingList.getAdapter() != null && settingList.getAdapter().getCount() == 1);
        // The switch comes from a row inflated by getView, and clicking it starts the unsubscribe.
        settingList.getAdapter().getView(0, null, settingList).findViewById(R.id.switches).performClick();
        // String.valueOf turns a missing toast into "null", so startsWith can run before any toast
        // has been shown.
        StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Influenza"));
        // The toast is the alert's name followed by fixed escaped text.
        assertEquals("Influenza\u9000\u8ba2\u6210\u529f\uff01", ShadowToast.getTextOfLatestToast());
        HealthAlertActivity after = Robolectric.buildActivity(HealthAlertActivity.class).setup().get();
        ListView afterList = (ListView) after.findViewById(R.id.list_view);
        StubServer.await(() -> after.findViewById(R.id.empty_view).getVisibility() == View.GONE);
        // No rows remain after the unsubscribe.
        assertEquals(0, afterList.getAdapter().getCount());
    }

    /** Milliseconds until the pull the service scheduled last. */
    private static long nextPullIn(AlarmManager am) throws Exception {
        ShadowAlarmManager alarms = shadowOf(am);
        StubServer.await(() -> alarms.peekNextScheduledAlarm() != null);
        return alarms.getNextScheduledAlarm().getTriggerAtMs() - SystemClock.elapsedRealtime();
    }

    @Test
    public void pullsEveryTwoHoursAndRetriesOnceSoonAfterAFailure() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        HealthAlertPullService service = Robolectric.buildService(HealthAlertPullService.class).create().get();

        // Nothing new: no notification, the next pull in two hours.
        service.onStartCommand(null, 0, 1);
        assertEquals(2 * 3600 * 1000L, nextPullIn(am));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());

        // The server gone: the first failure retries in five minutes; the count outlives the
        // service, and a second failure in a row waits two hours.
        server.stop();
        service.onStartCommand(null, 0, 2);
        // 5 * 60 * 1000 = 300,000 ms, the quick retry after a first failure.
        assertEquals(5 * 60 * 1000L, nextPullIn(am));
        service.onDestroy();
        // A new service instance is built, so the failure count checked next cannot come from the
        // old instance's fields.
        HealthAlertPullService restarted = Robolectric.buildService(HealthAlertPullService.class).create().get();
        restarted.onStartCommand(null, 0, 3);
        assertEquals(2 * 3600 * 1000L, nextPullIn(am));
    }
}
