/*
 * Walks users through the account screens under Robolectric against a StubServer. FRIEND is made
 * active by posting straight to the server, while PHONE registers through RegisterActivity using
 * the code AccountEndpoints hands back. A restart is simulated by resetSingletons, which drops the
 * app's static instances while the preferences stay, so a new SessionManager must log in again by
 * itself from what it kept. Each screen works off the main thread, so every step waits on a
 * visible sign: a toast text, a finishing activity or the session state.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apistub.AccountEndpoints;
import me.garsavio.GarsavioDoctorClassic.Activities.Account.FindPasswordActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Account.GarsavioLoginActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Account.InputInviteCodeActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Account.RegisterActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.QuickPass.MyQuickPassActivity;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

/**
 * Register (with the texted activation code) and be logged in, a restart logs in again
 * by itself, logging out in the user centre ends that; a wrong password is refused.
 * A mistyped activation code does not lock the number out; registering opens the
 * invite-code screen, and a friend's code redeemed there counts in the friend's My quick pass.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800138000";
    /**
     * The friend whose invite code the new user redeems, and who later sees it counted.
     */
    private static final String FRIEND = "13900139000";
    @Rule
    public final StubServer server = new StubServer();
    private Context app;

    /** The app's singletons outlive a test's application; a new run (or test) starts without them. */
    static void resetSingletons() throws Exception {
        // Each row names a class below me.garsavio.GarsavioDoctorClassic and one of its static
        // fields, so {"update.UpdateManager", "instance"} clears UpdateManager.instance. A
        // singleton added to the app needs a row here, and a renamed field throws
        // NoSuchFieldException in every setUp that calls this.
        String[][] statics = {
                {"session.SessionManager", "instance"}, {"session.PushSettingsManager", "instance"},
                {"session.DailyRequestManager", "instance"}, {"session.DailyRequestManager", "requestQueue"},
                {"session.AppConfigManager", "instance"}, {"session.AppConfigManager", "requestQueue"},
                {"session.ImageListCache", "instance"}, {"session.SurveyStore", "instance"},
                {"navigation.PrefStore", "instance"}, {"navigation.DeviceInfo", "instance"},
                {"update.UpdateManager", "instance"}};
        for (String[] s : statics) {
            Field f = Class.forName("me.garsavio.GarsavioDoctorClassic." + s[0]).getDeclaredField(s[1]);
            // Needed for private fields such as UpdateManager.instance; the null target passed to
            // set is allowed because the fields are static.
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so if it already shows this text the wait ends at
        // once.
        StubServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerPastAWrongCodeRedeemsInviteIsLoggedInRestartLogsInAgainLogoutEndsIt() throws Exception {
        // the empty field is caught before anything is sent
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        find.findViewById(R.id.submit).performClick();
        // The toast shows that the empty field was caught inside the app, before any server call.
        assertEquals(app.getString(R.string.login_username_hint), ShadowToast.getTextOfLatestToast());

        // Made first so that its invite code exists when the new user needs it.
        activated(FRIEND);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.username, PHONE);
        type(register, R.id.password, "secret1");
        register.findViewById(R.id.send_code).performClick();
        awaitToast(app.getString(R.string.activate_code_sent));
        // AccountEndpoints keeps the code sent to each number; null would mean the send_code
        // request never reached the server.
        String code = AccountEndpoints.activationCode(PHONE);
        assertNotNull(code);
        // a mistyped code is refused, the right one then gets in
        type(register, R.id.activate_code, "0" + code);
        // The "0" prefix makes the typed code differ from the real one, whatever its digits.
        register.findViewById(R.id.register).performClick();
        // The same RegisterActivity is used again after the refusal, which shows the number is
        // still allowed to register.
        awaitToast(app.getString(R.string.activate_code_err));
        type(register, R.id.activate_code, code);
        register.findViewById(R.id.register).performClick();
        StubServer.await(register::isFinishing);
        // Registration ends the screen with RESULT_OK and leaves the session logged in as PHONE.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(SessionManager.getInstance(app).isLoggedIn());
        assertEquals(PHONE, SessionManager.getInstance(app).getUserName());

        // the new user enters a friend's invite code, which the friend's My quick pass counts
        Intent next = shadowOf(register).getNextStartedActivity();
        // The screen that registration starts next must be the invite-code screen.
        assertEquals(InputInviteCodeActivity.class.getName(), next.getComponent().getClassName());
        Activity invite = Robolectric.buildActivity(InputInviteCodeActivity.class, next).setup().get();
        type(invite, R.id.invite_code, AccountEndpoints.inviteCode(FRIEND));
        invite.findViewById(R.id.submit).performClick();
        StubServer.await(invite::isFinishing);

        // a restart logs in again with what was kept
        resetSingletons();
        // The new SessionManager finds the kept login and signs in again in the background.
        SessionManager restarted = SessionManager.getInstance(app);
        StubServer.await(restarted::isLoggedIn);
        assertEquals(PHONE, restarted.getUserName());

        // log out from the user centre
        Activity userCenter = Robolectric.buildActivity(Class.forName(
                "me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.UserCenterActivity").asSubclass(Activity.class)).setup().get();
        // The class is loaded by name and narrowed with asSubclass so buildActivity receives an
        // Activity type.
        userCenter.findViewById(R.id.logout).performClick();
        assertFalse(SessionManager.getInstance(app).isLoggedIn());

        // and the next start stays logged out
        resetSingletons();
        SessionManager afterLogout = SessionManager.getInstance(app);
        // Staying logged out gives nothing to wait for, so the test lets time pass. idleFor runs
        // two seconds of main-looper tasks, the sleep gives background requests real time, and
        // idle delivers whatever they posted. Cutting these short could let a late automatic login
        // go unseen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(afterLogout.isLoggedIn());

        // FRIEND logs in so that My quick pass shows the friend's own invite count.
        GarsavioLoginActivity login = Robolectric.buildActivity(GarsavioLoginActivity.class).setup().get();
        type(login, R.id.username, FRIEND);
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.login).performClick();
        StubServer.await(login::isFinishing);
        ListView rows = (ListView) Robolectric.buildActivity(MyQuickPassActivity.class).setup().get().findViewById(R.id.list_view);
        StubServer.await(() -> rows.getChildCount() > 0);
        // The first row must count the one user who redeemed FRIEND's code.
        assertEquals("1人", Views.text(rows.getChildAt(0), R.id.number));
    }

    /**
     * Sends a form straight to the server, bypassing the app; setDoOutput turns the connection
     * into a POST. Values are written as given, without URL encoding, so callers pass only text
     * that needs no escaping.
     */
    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** An activated account with password secret1, made through the stand-in. */
    private void activated(String phone) throws Exception {
        // The order matters: the account must exist before a code is sent, and the code is read
        // back from AccountEndpoints to activate it.
        post("/api/accounts/register_ex/", "username=" + phone + "&password1=secret1&password2=secret1");
        post("/api/accounts/send_activate_code/", "phone=" + phone);
        post("/api/accounts/activate/", "username=" + phone + "&activation_num=" + AccountEndpoints.activationCode(phone));
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysLoggedOut() throws Exception {
        // The account exists and is active, so a refusal can only come from the password.
        activated(PHONE);

        GarsavioLoginActivity login = Robolectric.buildActivity(GarsavioLoginActivity.class).setup().get();
        type(login, R.id.username, PHONE);
        type(login, R.id.password, "wrong-one");
        login.findViewById(R.id.login).performClick();
        awaitToast(app.getString(R.string.login_failed));
        assertFalse(SessionManager.getInstance(app).isLoggedIn());
        // A refused login keeps the screen open for another try.
        assertFalse(login.isFinishing());

        // The right password still gets in after a refusal.
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.login).performClick();
        StubServer.await(login::isFinishing);
        assertTrue(SessionManager.getInstance(app).isLoggedIn());
    }
}
