/*
 * Checks background work that runs outside any screen: the push poller started at boot, the reply
 * pull service started at login, and the reporting of uncaught exceptions. setUp resets shared
 * singletons and stores a logged-in session, which also starts the reply pull service, so every
 * test begins from the same state. The tests read what services and notifications were started
 * through Robolectric shadows and what reached the server through the endpoint classes. Timing
 * checks rely on real wall time while the main looper is idled, because the poller's polls come in
 * over the network.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import apistub.AccountEndpoints;
import apistub.ProblemEndpoints;
import apistub.PushEndpoints;
import me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor.ProblemHistoryActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctorClassic.PushNotification.PushNotificationService;
import me.garsavio.GarsavioDoctorClassic.Service.NewReplyPullService;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemCreateRequest;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;
import me.garsavio.GarsavioDoctorClassic.session.ErrorReporter;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

/**
 * Started at boot, the push poller asks the stand-in for the logged-in user's messages
 * and polls on; a doctor's reply gives one notification that opens the problem history; an
 * uncaught exception is reported to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String USER = "13800138000";
    @Rule
    public final StubServer server = new StubServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Called before the session is read, so the values stored below go into the instance the
        // test uses.
        AccountTest.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // logged in, as a login leaves the session (this also starts the reply pull service)
        SessionManager session = SessionManager.getInstance(app);
        session.setUserName(USER);
        session.setPassword("secret1");
        session.setCookie("session=" + USER);
        session.setLoggedIn(true);
    }

    @Test
    public void pollerHandsTheUsersMessageOnAndWaitsLongerAfterAFailure() throws Exception {
        // the push server's messages are ciphered; the app's keys are blank, so it drops this one
        PushEndpoints.queue(USER, "{\"push_type\":1,\"problem_id\":1,\"content_id\":1,\"push_msg\":\"new reply\"}");
        // The reply pull service started by the login in setUp is cleared, so the next started
        // service is the one from the boot broadcast.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast to its receiver.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushNotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PushNotificationService.class, started).create().startCommand(0, 1);

        // 5 s after the start the service starts the poller, which asks after its own 5 s delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first poll carries the logged-in user and takes the queued message off the queue.
        StubServer.await(() -> PushEndpoints.polls().size() == 1);
        assertEquals(USER, PushEndpoints.polls().get(0));
        assertEquals(0, PushEndpoints.queued(USER));

        // the message went to PushMessageHandler, which asks again after the normal 5 s delay;
        // now nothing is queued: 304, a failure to the poller
        StubServer.await(() -> PushEndpoints.polls().size() == 2);

        // after a failure the poller waits the error delay (5 min), so no poll comes in 7 s
        long end = System.currentTimeMillis() + 7000;
        // Real time passes while the looper is idled, since polls come in on other threads; 7 s is
        // longer than the normal 5 s delay, so a third poll would show here if the error delay
        // were not used.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(2, PushEndpoints.polls().size());
    }

    @Test
    public void aReplyGivesOneNotificationThatOpensTheProblemHistory() throws Exception {
        // A problem must exist before a reply can be attached to it on the server.
        new DiseaseRequestQueue(app).send(new ProblemCreateRequest("Cough", -1, false, "Dry cough for a week", "", null));
        StubServer.await(() -> ProblemEndpoints.lastProblemId() != null);
        ProblemEndpoints.addReply(ProblemEndpoints.lastProblemId(), "Drink warm water.", false);

        // the pull service the login started
        Intent pull = shadowOf(app).getNextStartedService();
        assertEquals(NewReplyPullService.class.getName(), pull.getComponent().getClassName());
        Robolectric.buildService(NewReplyPullService.class, pull).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StubServer.await(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertEquals(ProblemHistoryActivity.class.getName(), opens.getComponent().getClassName());
        // Cleared so that the later check for exactly one notification counts only the new reply.
        nm.cancelAll(); // opened (the notification cancels itself)

        // a new reply; the alarm the pull set fires when its delay has passed, and its start pulls
        // the reply and sets the next alarm (the service's pull time moves back by that delay, as
        // the app's wall clock does not move under Robolectric)
        ProblemEndpoints.addReply(ProblemEndpoints.lastProblemId(), "Rest your voice.", false);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        // lastPullTime is static, so it is read and written with a null target.
        Field last = NewReplyPullService.class.getDeclaredField("lastPullTime");
        last.setAccessible(true);
        // Example: alarm due at elapsed 61000 with elapsed now 1000 gives a delay of 60000, so
        // lastPullTime is moved 60000 ms earlier.
        last.setLong(null, last.getLong(null) - (alarm.triggerAtTime - SystemClock.elapsedRealtime()));
        // Cleared so the next started service is the one the alarm starts.
        shadowOf(app).clearStartedServices();
        shadowOf(am).fireAlarm(alarm);
        Robolectric.buildService(NewReplyPullService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
        StubServer.await(() -> shadowOf(nm).size() == 1);
        // The pull started by the alarm set the next alarm.
        assertNotNull(shadowOf(am).peekNextScheduledAlarm());
    }

    @Test
    public void anUncaughtExceptionIsReported() throws Exception {
        // Creating WelcomeActivity sets up the crash handling that keeps the exception.
        Robolectric.buildActivity(WelcomeActivity.class).create();
        // the push service, started after it, hands the crash on as well
        Robolectric.buildService(PushNotificationService.class).create();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        // The thread dies from its uncaught exception; join waits until that handling has run.
        crashing.start();
        crashing.join();

        // the next start sends what was kept (GarsavioDoctor.onCreate)
        ErrorReporter.getInstance(app);
        // Called as the app's start does it, so the kept report is sent to the server.
        ErrorReporter.report(app, "");
        StubServer.await(() -> AccountEndpoints.crashReports().stream().anyMatch(r -> r.contains("boom in a worker")));
    }
}
