package me.garsavio.GarsavioDoctorClassic;

import static me.garsavio.GarsavioDoctorClassic.Views.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.CheckPinActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.MyCollectsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.PatientProfileInfoActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.UserCenterActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.InputPatientProfileInfoActivity;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorDeleteRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsFavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfileRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfileResult;
import me.garsavio.GarsavioDoctorClassic.api.request.PushInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.PushInfoRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

/**
 * A logged-in user's favourites, patient profiles, PIN lock and push settings.
 */
@RunWith(RobolectricTestRunner.class)
// The PIN lock counts the time away with System.currentTimeMillis; instrumenting the session
// package lets the tests move that clock with the looper's.
@Config(instrumentedPackages = "me.garsavio.GarsavioDoctorClassic.session")
public class UserCenterTest {
    @Rule
    public final StubServer server = new StubServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Every test starts logged in as the same user with no PIN saved and the lock enabled;
        // saving a null PIN is how these tests clear it.
        SessionManager session = SessionManager.getInstance(context);
        session.setUserName("carol");
        session.setCookie("session=carol");
        session.setLoggedIn(true);
        PinCodeManager.savePinCode(context, null);
        PinCodeManager.setPinDisabled(false);
    }

    @After
    public void tearDown() {
        // Restores a logged-out, PIN-free state so later test classes do not inherit this one's
        // session.
        PinCodeManager.savePinCode(context, null);
        PinCodeManager.setPinDisabled(false);
        SessionManager.getInstance(context).setLoggedIn(false);
        SessionManager.getInstance(context).setCookie("");
    }

    /**
     * The arrays let the anonymous listener hand values out, because captured locals must be
     * effectively final. Slot 0 gets the result's data, the exception, or null for a null result,
     * and done is set last so a waiter sees a complete answer.
     */
    private static ResponseListener into(Object[] answer, boolean[] done) {
        return new ResponseListener() {
            public void onResult(ApiRequest request, ApiResult result) {
                answer[0] = result == null ? null : result.getData();
                done[0] = true;
            }

            public void onError(ApiRequest request, Exception e) {
                answer[0] = e;
                done[0] = true;
            }
        };
    }

    /** Sends one of the app's requests the way its screens do and waits for the answer. */
    private Object call(java.util.function.Function<ResponseListener, ApiRequest> make) throws Exception {
        // make receives the listener and builds the request around it. After the wait, an
        // exception answer fails the test with its text as the message; otherwise the data is
        // returned.
        Object[] answer = new Object[1];
        boolean[] done = new boolean[1];
        new DiseaseRequestQueue(context).enqueue(make.apply(into(answer, done)));
        StubServer.await(() -> done[0]);
        assertFalse(String.valueOf(answer[0]), answer[0] instanceof Exception);
        return answer[0];
    }

    /** The texts of one view id in every row the list's adapter makes. */
    private static List<String> rows(ListView list, int id) {
        // Each row view is built afresh with getView(i, null, list), so rows never laid out on
        // screen are read too. Rows without the id are skipped, and a null adapter gives an empty
        // list.
        List<String> texts = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView text = adapter.getView(i, null, list).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The list of the pager page whose rows show the given view id. */
    private static ListView page(MyCollectsActivity activity, int tab, int rowId, List<String> expected) throws Exception {
        // The pager's children are not indexed by tab, so every child list is checked against the
        // expected texts. The await retries until the data has loaded, and the matching list is
        // returned.
        ViewPager pager = activity.findViewById(R.id.vPager);
        pager.setCurrentItem(tab);
        ListView[] found = new ListView[1];
        StubServer.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ListView list = pager.getChildAt(i).findViewById(R.id.list_view);
                if (list.getAdapter() != null && rows(list, rowId).equals(expected)) {
                    found[0] = list;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Types four digits into the PIN boxes of an activity or dialog window. */
    private static void typePin(View root, String pin) {
        // The pin must have at least four characters; each box gets one. The screens react to the
        // text set in the boxes, so filling the fourth completes an entry.
        int[] boxes = {R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4};
        for (int i = 0; i < 4; i++) ((EditText) root.findViewById(boxes[i])).setText(pin.substring(i, i + 1));
    }

    /** Leaves the app for a while and comes back to the screen. */
    private static void away(ActivityController<?> screen, int seconds) {
        // Pausing, advancing the main looper's clock and then resuming is how an absence is
        // simulated. Because the session package is instrumented, System.currentTimeMillis follows
        // that clock, so the lock sees the advanced seconds.
        screen.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        screen.resume();
    }

    @Test
    public void loggedInUserManagesFavouritesProfilesPinAndPush() throws Exception {
        // favourites made on the doctor, hospital, disease and news screens of the other jobs
        call(l -> new FavorRequest(new ArrayList<String>(Arrays.asList("d101", "doc1")), 1, l));
        call(l -> new FavorRequest(new ArrayList<String>(Arrays.asList("h1")), 2, l));
        call(l -> new FavorRequest(new ArrayList<String>(Arrays.asList("12", "common-cold")), 3, l));
        call(l -> new NewsFavorRequest(102, true, l));
        ActivityController<MyCollectsActivity> collects = Robolectric.buildActivity(MyCollectsActivity.class).setup();
        MyCollectsActivity activity = collects.get();
        page(activity, 1, R.id.question, Arrays.asList("Health news 2"));
        page(activity, 2, R.id.title, Arrays.asList("Common cold", "Hypertension"));
        page(activity, 3, R.id.doctor_name, Arrays.asList("Zhang Wei", "Dr. Ann Lee"));
        page(activity, 4, R.id.name, Arrays.asList("East City General Hospital"));
        call(l -> new FavorDeleteRequest("doc1", "collectDoctor", l));
        // An immediate pause and resume makes the screen fetch again, so the deleted doctor drops
        // out of tab 3.
        collects.pause().resume();
        page(activity, 3, R.id.doctor_name, Arrays.asList("Dr. Ann Lee"));

        // a patient profile is added on the input screen and deleted with a long press
        PatientProfileInfoActivity profiles = Robolectric.buildActivity(PatientProfileInfoActivity.class).setup().get();
        ListView list = profiles.findViewById(R.id.list_view);
        // Before any profile exists, the list holds one row, which opens the input screen; after
        // add and delete the count returns to that one row.
        StubServer.await(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent input = shadowOf(profiles).getNextStartedActivityForResult().intent;
        InputPatientProfileInfoActivity editor = Robolectric.buildActivity(InputPatientProfileInfoActivity.class, input).setup().get();
        ((EditText) editor.findViewById(R.id.nickname)).setText("Grandpa");
        editor.findViewById(R.id.birthday_area).performClick();
        ((DatePicker) editor.findViewById(R.id.datePicker)).updateDate(1950, 4, 3);
        editor.findViewById(R.id.navigation_right_button).performClick();
        // The editor finishes only after its save has gone through. The result is then handed to
        // the profile screen by hand, since nothing routes it automatically here.
        StubServer.await(editor::isFinishing);
        shadowOf(profiles).receiveResult(input, Activity.RESULT_OK, null);
        StubServer.await(() -> rows(list, R.id.name).equals(Arrays.asList("Grandpa")));
        // The long press is made by calling the listener directly on row 0, the saved profile.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.await(() -> list.getAdapter().getCount() == 1);
        assertTrue(((PatientProfileResult) call(PatientProfileRequest::new)).patients.isEmpty());

        // a PIN is set in the user centre, asked for when the app comes back, wrong one refused
        ActivityController<UserCenterActivity> centre = Robolectric.buildActivity(UserCenterActivity.class).setup();
        UserCenterActivity home = centre.get();
        assertEquals(home.getString(R.string.set_my_pin_code), text(home, R.id.pin_code_text));
        home.findViewById(R.id.pin_code_area).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        typePin(pinDialog.getWindow().getDecorView(), "2468");
        typePin(pinDialog.getWindow().getDecorView(), "2468");
        assertFalse(pinDialog.isShowing());
        assertEquals(home.getString(R.string.del_my_pin_code), text(home, R.id.pin_code_text));
        // Earlier starts are cleared so that the next intent read is the one started on resume.
        shadowOf(home).clearNextStartedActivities();
        // 61 seconds is just past the one-minute limit, so coming back must start the PIN check.
        away(centre, 61);
        Intent lock = shadowOf(home).getNextStartedActivity();
        assertEquals(CheckPinActivity.class.getName(), lock.getComponent().getClassName());
        CheckPinActivity check = Robolectric.buildActivity(CheckPinActivity.class, lock).setup().get();
        typePin(check.getWindow().getDecorView(), "1357");
        // A wrong PIN shows the error text and keeps the lock open; the right one finishes it.
        assertEquals(check.getString(R.string.pin_code_err), text(check, R.id.text_view));
        assertFalse(check.isFinishing());
        typePin(check.getWindow().getDecorView(), "2468");
        assertTrue(check.isFinishing());

        // the news push switch is turned off, and the stand-in holds it
        assertTrue(((PushInfo) call(PushInfoRequest::new)).newsPush);
        home.findViewById(R.id.news_push).performClick();
        ImageView newsSwitch = home.findViewById(R.id.news_push_switch);
        StubServer.await(() -> shadowOf(newsSwitch.getDrawable()).getCreatedFromResId() == R.drawable.switch_off);
        PushInfo held = (PushInfo) call(PushInfoRequest::new);
        assertFalse(held.newsPush);
        assertTrue(held.doctorPush);
    }

    @Test
    public void pinRules() throws Exception {
        ActivityController<UserCenterActivity> centre = Robolectric.buildActivity(UserCenterActivity.class).setup();
        UserCenterActivity home = centre.get();
        // two different entries while setting: nothing is kept, the user starts again
        home.findViewById(R.id.pin_code_area).performClick();
        Dialog setting = ShadowDialog.getLatestDialog();
        View box = setting.getWindow().getDecorView();
        // Two different entries while setting a PIN: the dialog stays open with the error hint,
        // and no PIN is stored.
        typePin(box, "1111");
        typePin(box, "2222");
        assertTrue(setting.isShowing());
        assertEquals(home.getString(R.string.error_pin_code_hint), ((TextView) box.findViewById(R.id.text_view)).getText().toString());
        assertFalse(PinCodeManager.hasPinCode(home));
        typePin(box, "3333");
        typePin(box, "3333");
        assertFalse(setting.isShowing());
        assertTrue(PinCodeManager.hasPinCode(home));

        // once the PIN is given, a short absence does not lock, a long one (over a minute) does
        away(centre, 61);
        Intent lock = shadowOf(home).getNextStartedActivity();
        CheckPinActivity check = Robolectric.buildActivity(CheckPinActivity.class, lock).setup().get();
        typePin(check.getWindow().getDecorView(), "3333");
        assertTrue(check.isFinishing());
        away(centre, 10);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        away(centre, 61);
        assertEquals(CheckPinActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a guest is never asked
        SessionManager.getInstance(context).setLoggedIn(false);
        // While logged out, even a long absence starts no check.
        away(centre, 61);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        SessionManager.getInstance(context).setLoggedIn(true);
        // An immediate pause and resume counts as no time away, so it starts no lock after logging
        // back in.
        centre.pause().resume();

        // removing the PIN asks for it first; a wrong one keeps it
        home.findViewById(R.id.pin_code_area).performClick();
        Dialog removing = ShadowDialog.getLatestDialog();
        View removeBox = removing.getWindow().getDecorView();
        // With a PIN already set, the same area opens a removal dialog that offers the forget
        // link, and a wrong entry leaves both the dialog and the PIN in place.
        assertEquals(View.VISIBLE, removeBox.findViewById(R.id.forget_pin).getVisibility());
        typePin(removeBox, "4444");
        assertTrue(removing.isShowing());
        assertTrue(PinCodeManager.hasPinCode(home));
        typePin(removeBox, "3333");
        assertFalse(removing.isShowing());
        assertFalse(PinCodeManager.hasPinCode(home));
        assertEquals(home.getString(R.string.set_my_pin_code), text(home, R.id.pin_code_text));
    }

    @Test
    public void forgottenPinLeadsToLoggingInAgainAndDropsThePin() throws Exception {
        PinCodeManager.savePinCode(context, "5555");
        // The lock screen is built with no intent extras, only the saved PIN.
        CheckPinActivity check = Robolectric.buildActivity(CheckPinActivity.class).setup().get();
        check.onBackPressed();
        assertFalse("back does not get past the lock", check.isFinishing());
        check.findViewById(R.id.forget_pin).performClick();
        // The negative button of this confirmation is the one that goes on to the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(check).getNextStartedActivityForResult().intent;
        assertTrue(login.getBooleanExtra("forgetPin", false));
        // A cancelled login keeps both the PIN and the lock; only an OK result finishes the lock
        // and removes the PIN.
        shadowOf(check).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue("not logged in again: still locked", PinCodeManager.hasPinCode(check) && !check.isFinishing());
        shadowOf(check).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(check.isFinishing());
        assertFalse(PinCodeManager.hasPinCode(check));
    }
}
