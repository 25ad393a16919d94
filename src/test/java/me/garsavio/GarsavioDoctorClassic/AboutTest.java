/*
 * Drives the About and user-centre screens under Robolectric against the stub HTTP server held by
 * the StubServer rule. setUp resets the singletons AccountTest resets and then recreates the
 * SessionManager, so each test starts without another test's session or update state.
 * announceNewVersion publishes a release on the server and builds WelcomeActivity, whose start-up
 * request must set UpdateManager's new-version flag before any update link is checked.
 * assertDownloadNotified then runs the download service that the click queued, waits for its
 * notification and reads the apk back through that notification's content intent.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apistub.AboutEndpoints;
import apistub.AccountEndpoints;
import apistub.ApiStubServer;
import me.garsavio.GarsavioDoctorClassic.Activities.About.AboutActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.About.DeclarationActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.About.SatisfactionActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.About.SuggestionActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.UserCenterActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicTermsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.WelcomeActivity;
import me.garsavio.GarsavioDoctorClassic.Service.APKDownloadService;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

/**
 * From the About screen a user sends feedback, which the stand-in keeps (not before a
 * score is chosen; a failed send keeps the screen); the start-up's daily request finds a
 * newer version, and its download is fetched from the stand-in and announced by a
 * notification. The user centre's update link does the same; the statement and clinic terms
 * pages load their bundled pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Every request in these tests goes to the server this rule holds; server.stop() takes it
     * down, so sends fail until StubServer.start() brings a new one up.
     */
    @Rule
    public final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        // Clears the shared singletons first, so the SessionManager created next is bound to this
        // test's application.
        AccountTest.resetSingletons();
        SessionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void feedbackIsKeptAndNewVersionIsDownloaded() throws Exception {
        // Nothing has been announced yet on a fresh start, so the update row must be hidden.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, about.findViewById(R.id.about_update_layout).getVisibility());

        // The click only queues an intent; the suggestion screen opens when SuggestionActivity is
        // built from that queued intent.
        about.findViewById(R.id.suggestion_area).performClick();
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        View submit = suggestion.findViewById(R.id.submit);
        assertFalse("nothing can be sent before a score is chosen", submit.isEnabled());
        suggestion.findViewById(R.id.satisfaction_area).performClick();
        Intent toPicker = shadowOf(suggestion).getNextStartedActivity();
        SatisfactionActivity picker = Robolectric.buildActivity(SatisfactionActivity.class, toPicker).setup().get();
        ListView scores = (ListView) picker.findViewById(R.id.list_view);
        // Tapping row 2 makes the picker set its result; receiveResult hands that result code and
        // intent to the suggestion screen's onActivityResult, which Robolectric does not do
        // between separately built activities.
        shadowOf(scores).performItemClick(2);
        shadowOf(suggestion).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Row index 2 of the score list comes back as a score of 8.
        assertEquals("8", ((TextView) suggestion.findViewById(R.id.satisfaction_rate)).getText().toString());
        ((TextView) suggestion.findViewById(R.id.content)).setText("Please add a night mode");
        // with the stand-in down the send fails: the screen says so and stays, to send again
        server.stop();
        // With the server down this first send fails, and the screen must stay open for a retry.
        submit.performClick();
        StubServer.await(() -> "Network error, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(suggestion.isFinishing());
        // A new server is started for the retry; this test stops it at its end.
        ApiStubServer back = StubServer.start();
        submit.performClick();
        StubServer.await(suggestion::isFinishing);
        // Entry 0 is the first feedback the server stored, and it must carry the typed text, the
        // chosen score and the "about" source tag.
        Map<String, String> kept = AccountEndpoints.feedback().get(0);
        assertEquals("Please add a night mode", kept.get("content"));
        assertEquals("8", kept.get("rate"));
        assertEquals("about", kept.get("source"));

        announceNewVersion();
        // A new About screen is built because the first one was set up before the announcement and
        // still shows the row hidden.
        AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View update = again.findViewById(R.id.about_update_layout);
        assertEquals(View.VISIBLE, update.getVisibility());
        // The click queues the download service start that assertDownloadNotified takes from the
        // application.
        update.performClick();
        assertDownloadNotified();
        back.stop();
    }

    @Test
    public void userCentreUpdateLinkDownloadsNewVersion() throws Exception {
        announceNewVersion();
        View link = Robolectric.buildActivity(UserCenterActivity.class).setup().get().findViewById(R.id.update_text);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        assertDownloadNotified();
    }

    @Test
    public void aNewerVersionIsFetchedOverTheApkOfAnOlderOne() throws Exception {
        // an earlier run downloaded 3.9.0 and kept its apk
        Application app = RuntimeEnvironment.getApplication();
        // Seeds an older download: an apk file under external storage, plus the preference entries
        // naming its version and path.
        File old = new File(Environment.getExternalStorageDirectory(), "HealthMate/download/HealthMate_3.9.0.apk");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), "HealthMate 3.9.0\n".getBytes());
        // commit() writes synchronously, so the seeded entries exist before the update check reads
        // them.
        app.getSharedPreferences("apk_download_pref", 0).edit().putString("version", "3.9.0").putString("file", old.getPath()).commit();

        // With 3.9.0 on record, announcing 3.10.0 must still lead to a fresh fetch, so the
        // notified apk has to be named for 3.10.0 and hold its content.
        announceNewVersion("3.10.0");
        View link = Robolectric.buildActivity(UserCenterActivity.class).setup().get().findViewById(R.id.update_text);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        assertDownloadNotified("3.10.0");
    }

    @Test
    public void statementAndTermsPagesLoadTheirAssets() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.declaration_area).performClick();
        // The statement page is reached by clicking through from About, while the clinic terms
        // page below is built directly without an intent.
        assertPageShown(Robolectric.buildActivity(DeclarationActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get(), R.string.declaration);
        assertPageShown(Robolectric.buildActivity(ClinicTermsActivity.class).setup().get(), R.string.clinic_declaration);
    }

    /** The page's WebView loads a bundled asset headed with the screen's title. */
    private static void assertPageShown(Activity page, int title) throws Exception {
        // The shadow records the URL last passed to the WebView; removing the asset prefix turns
        // it into an asset path, so the same file can be read back.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        String html = new String(page.getAssets().open(url.replace("file:///android_asset/", "")).readAllBytes(), "UTF-8");
        // The page's html is the failure message, so a missing title shows what was loaded
        // instead.
        assertTrue(html, html.contains("<h3>" + page.getString(title) + "</h3>"));
    }

    /** A newer release is published; the daily request of the app's start finds it. */
    private static void announceNewVersion() throws Exception {
        announceNewVersion("3.6.0");
    }

    private static void announceNewVersion(String version) throws Exception {
        // Publishes the version with its release notes, then the welcome screen's start-up request
        // has to find it before the flag is polled.
        AboutEndpoints.publish(version, "Night mode");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        StubServer.await(() -> UpdateManager.getInstance(RuntimeEnvironment.getApplication()).hasNewVersion());
    }

    /** The click started the download service; it fetches the apk and posts its notification. */
    private static void assertDownloadNotified() throws Exception {
        assertDownloadNotified("3.6.0");
    }

    private static void assertDownloadNotified(String version) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService takes the intent the click queued; Robolectric does not run
        // started services, so the service is created from it and started by hand with flags 0 and
        // start id 1.
        Intent download = shadowOf(app).getNextStartedService();
        Robolectric.buildService(APKDownloadService.class, download).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Polls until the notification posted under this id exists and also carries the
        // auto-cancel flag.
        StubServer.await(() -> shadowOf(notifications).getNotification(561986) != null
                && (shadowOf(notifications).getNotification(561986).flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The content intent's saved intent holds the apk's file URI; the file's name and first
        // line must both match the announced version.
        Intent install = shadowOf(shadowOf(notifications).getNotification(561986).contentIntent).getSavedIntent();
        File apk = new File(install.getData().getPath());
        assertEquals("HealthMate_" + version + ".apk", apk.getName());
        assertTrue(new String(Files.readAllBytes(apk.toPath())).startsWith("HealthMate " + version + "\n"));
    }
}
