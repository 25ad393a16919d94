/*
 * Exercises the ask-a-doctor screens under Robolectric against a StubServer, with ProblemEndpoints
 * both adding doctor replies and reporting what the app posted. setUp sets up a logged-in session
 * by storing a cookie, which ApiRequest sends with each request, together with the autologin name.
 * The long test follows one problem from a refused draft to its deletion, reusing its id and
 * rebuilding the history screen through history() after each change. Lists are read through their
 * adapters, screens reached through recorded intents are built by hand, and each step waits on
 * what the server or the screen shows.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ProblemEndpoints;
import me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor.ProblemHistoryActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor.ProblemSearchActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor.TakePhotoActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.MyCollectsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDocPaidResponseActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskProblemActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDoctorProblemActivity;
import me.garsavio.GarsavioDoctorClassic.Service.NewReplyPullService;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

/**
 * A logged-in user posts a problem with text and a photo (a real JPEG), finds it
 * in the history, sees the doctor's reply (counted as new by the pull service), favours it from the
 * problem search (My favourites lists it), adds more text, rates the answer and deletes the
 * problem; a too short problem is refused by the app before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AskDoctorTest {
    private static final String USER = "13800138000";
    @Rule
    public final StubServer server = new StubServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A cookie takes the place of a real login; ApiRequest.execute sends whatever
        // SessionManager holds as the Cookie header.
        SessionManager.getInstance(context).setCookie("session=" + USER);
        // Mode 0 is MODE_PRIVATE; the user name is stored under "name" in the "autologin"
        // preferences.
        context.getSharedPreferences("autologin", 0).edit().putString("name", USER).commit();
    }

    /** Everything the list's rows show, row by row. */
    private static String rows(ListView list) {
        // Calling getView with no recycled view builds every row, including rows off screen that
        // the ListView has no child for. A null row still adds its line break, so each row keeps
        // its place.
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row != null) texts(row, out);
            out.append('\n');
        }
        return out.toString();
    }

    /**
     * Collects text depth first, each piece followed by a space; a view that is both a TextView
     * and a ViewGroup gives its own text before its children's.
     */
    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void write(Activity a, String text) {
        // The fake field opens the real editor; finish_edit takes in the typed text.
        a.findViewById(R.id.edit_text_fake).performClick();
        ((EditText) a.findViewById(R.id.edit_text)).setText(text);
        a.findViewById(R.id.finish_edit).performClick();
    }

    private static void submit(Activity a) {
        a.findViewById(R.id.navigation_right_button).performClick();
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list_view);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // Builds whatever activity the intent names, taking the class from the intent's component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ProblemHistoryActivity history() throws Exception {
        ProblemHistoryActivity.markNeedsReload();
        ProblemHistoryActivity h = Robolectric.buildActivity(ProblemHistoryActivity.class).setup().get();
        // Done either when the list shows, or when the loading tip has text and the progress
        // spinner is gone, which is the failure case the last test checks.
        StubServer.await(() -> list(h).getVisibility() == View.VISIBLE
                || ((TextView) h.findViewById(R.id.loading_tip)).getText().length() > 0 && h.findViewById(R.id.loading_progress).getVisibility() != View.VISIBLE);
        return h;
    }

    @Test
    public void asksFollowsRatesAndDeletesAProblem() throws Exception {
        Intent ask = new Intent(context, AskDoctorProblemActivity.class).putExtra("isNew", true);
        AskDoctorProblemActivity a = Robolectric.buildActivity(AskDoctorProblemActivity.class, ask).setup().get();

        // too short: the app asks for more before sending anything
        write(a, "Headache");
        submit(a);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(refused);
        // Matched on part of the dialog's message text.
        assertTrue(shadowOf(refused).getMessage().toString().contains("过于简略"));
        // No problem id means nothing reached the server.
        assertEquals(null, ProblemEndpoints.lastProblemId());

        // more text and a photo of the affected area
        write(a, "for three days now, worse at night and when I stand up.");
        a.findViewById(R.id.add_image).performClick();
        // The first button of the image dialog leads to TakePhotoActivity; the intent started for
        // a result is kept so its answer can be delivered later.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_button1).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // a real JPEG, whose bytes hold '%'
        File photo = new File(context.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        // Ensures the JPEG really contains a '%' byte, so the byte-for-byte check below covers
        // that case.
        assertTrue(new String(jpeg, StandardCharsets.ISO_8859_1).contains("%"));
        // The photo comes back as a file URI, as a camera screen's result would.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        submit(a);
        // Sending opens a dialog; the wait ends once that dialog holds the commit_free button.
        StubServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.commit_free) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.commit_free).performClick();
        // The problem's id appears only after the server has stored it.
        StubServer.await(() -> ProblemEndpoints.lastProblemId() != null);
        String id = ProblemEndpoints.lastProblemId();
        // the app goes on to its "question sent" screen
        StubServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(AskDocPaidResponseActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The first content entry: the text the app posted for the question.
        String posted = ProblemEndpoints.contents(id).get(0);
        // Both the question text and an image entry must be in it; the text is also the failure
        // message.
        assertTrue(posted, posted.contains("Headache") && posted.contains("\"type\":\"image\""));
        // the stand-in keeps the photo's bytes under the path the question names
        assertArrayEquals(jpeg, ProblemEndpoints.file(new JSONArray(posted.substring(2)).getJSONObject(2).getString("file")));

        // the history lists it
        ProblemHistoryActivity h = history();
        // The row texts are the failure message, so a miss prints the list.
        assertTrue(rows(list(h)), rows(list(h)).contains("Headache"));

        // a doctor replies: the pull service counts it, the history shows it as new
        ProblemEndpoints.addReply(id, "Rest and drink water; see us if it lasts a week.", false);
        // The reply above passes false, which leaves the problem open; the closing reply later
        // passes true. The service is created and started by hand, and the session's unread count
        // must reach exactly one.
        Robolectric.buildService(NewReplyPullService.class).create().startCommand(0, 1);
        StubServer.await(() -> SessionManager.getInstance(context).getUnreadReplies() == 1);
        h = history();
        // The rebuilt history marks the row with the new-reply label.
        assertTrue(rows(list(h)), rows(list(h)).contains(context.getString(R.string.new_reply)));

        // answered, it is found by the problem search
        Activity found = start(new Intent(context, ProblemSearchActivity.class).putExtra("query", "headache"));
        // The query is lower case while the problem says "Headache"; the wait is on the reply's
        // text showing in a row.
        StubServer.await(() -> rows(list(found)).contains("drink water"));

        // logged in, the user favours it there, and My favourites lists it
        SessionManager.getInstance(context).setUserName(USER);
        // Favouring needs a logged-in session, so the name and flag are set directly.
        SessionManager.getInstance(context).setLoggedIn(true);
        View favour = null;
        // Walks the rows from the top until one has a favour area; rows that are null or lack one
        // are skipped.
        for (int i = 0; favour == null; i++) {
            View row = list(found).getAdapter().getView(i, null, list(found));
            if (row != null) favour = row.findViewById(R.id.favor_area);
        }
        favour.performClick();
        // The favor_finished toast shows the server accepted the favour.
        StubServer.await(() -> context.getString(R.string.favor_finished).equals(ShadowToast.getTextOfLatestToast()));
        ViewGroup pager = Robolectric.buildActivity(MyCollectsActivity.class).setup().get().findViewById(R.id.vPager);
        // the pager adds each page it makes at index 0: the first page (problems) comes last
        StubServer.await(() -> rows((ListView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.list_view)).contains("Headache"));

        // the problem opens with the reply; more text goes to the same problem
        // row 1 is the first problem (row 0 is the pull-to-refresh header); its id is its index in the adapter
        list(h).performItemClick(null, 1, list(h).getAdapter().getItemId(0));
        // The detail screen is built from the intent that the item click recorded.
        Activity detail = start(shadowOf(h).getNextStartedActivity());
        StubServer.await(() -> rows(list(detail)).contains("drink water"));
        write(detail, "The pain is on the left side.");
        submit(detail);
        // The added text becomes the third content entry of the same problem, not a new problem.
        StubServer.await(() -> ProblemEndpoints.contents(id).size() == 3);
        assertTrue(ProblemEndpoints.contents(id).get(2).contains("left side"));

        // the doctor's last reply closes it, and the user rates the answer
        ProblemEndpoints.addReply(id, "It is a tension headache.", true);
        Intent again = new Intent(context, AskDoctorProblemActivity.class).putExtra("problemId", id);
        AskDoctorProblemActivity closed = Robolectric.buildActivity(AskDoctorProblemActivity.class, again).setup().get();
        // The rating panel appears once the closing reply has loaded.
        StubServer.await(() -> closed.findViewById(R.id.assess_panel).getVisibility() == View.VISIBLE);
        closed.findViewById(R.id.assess_button).performClick();
        Activity remark = start(shadowOf(closed).getNextStartedActivityForResult().intent);
        ((RatingBar) remark.findViewById(R.id.ask_doc_remark_ratingBar)).setRating(5);
        // The rating screen was started for a result; five stars are set before submitting.
        remark.findViewById(R.id.ask_doc_remark_submit_textView).performClick();
        h = history();
        ProblemHistoryActivity rated = h;
        // The rebuilt history must show the assessed status.
        StubServer.await(() -> rows(list(rated)).contains(context.getString(R.string.status_assessed)));

        // a held finger on the row asks to delete it and opens nothing else
        shadowOf(h).clearNextStartedActivities();
        // Turns adapter position 1 into a child index: with first visible position 0 it is child
        // 1.
        View row = list(h).getChildAt(1 - list(h).getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Presses the centre of the row, runs two seconds of main-looper time so the long-press
        // callback fires, then lifts at event time 2000; a plain tap would open the problem
        // instead.
        list(h).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list(h).dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Recorded intents were cleared before the press, so only a start caused by the press
        // would show here.
        assertNull(shadowOf(h).getNextStartedActivity());
        // The negative button dismisses the delete dialog and keeps the problem.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();

        // long press deletes it
        list(h).getOnItemLongClickListener().onItemLongClick(list(h), null, 1, list(h).getAdapter().getItemId(0));
        // The long-click listener was called directly; the positive button confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        ProblemHistoryActivity after = h;
        StubServer.await(() -> !rows(list(after)).contains("Headache"));
        // A freshly loaded history confirms the server no longer has the problem.
        assertFalse(rows(list(history())).contains("Headache"));
    }

    @Test
    public void anEmptyQuestionIsNotSent() {
        AskProblemActivity p = Robolectric.buildActivity(AskProblemActivity.class).setup().get();
        ((EditText) p.findViewById(R.id.ask_problem_edit_text)).setText("   ");
        // Text of only spaces counts as empty: the app shows its toast, starts nothing and stays
        // open.
        p.findViewById(R.id.navigation_right_button).performClick();
        assertEquals("请输入提问信息", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(p).getNextStartedActivity());
        assertFalse(p.isFinishing());
    }

    @Test
    public void historyShowsTheFailureWhenTheServerIsDown() throws Exception {
        // nothing listens on port 1
        System.setProperty("garsavio.api.host", "http://127.0.0.1:1");
        // With no server to reach, history() ends on the failure branch of its wait: tip text
        // shown, progress hidden.
        ProblemHistoryActivity h = history();
        // The loading tip shows the failure text rather than an empty list.
        assertEquals(context.getString(R.string.list_history_failed),
                ((TextView) h.findViewById(R.id.loading_tip)).getText().toString());
    }
}
