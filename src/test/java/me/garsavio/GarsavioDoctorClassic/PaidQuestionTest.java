/*
 * Drives the paid-question flows through their screens against the stub server, with
 * PaymentEndpoints setting balances and marking orders paid between steps. A pay screen is built
 * from an intent, the test waits for the server's answer to show up in the layout, and then either
 * goes through the WAP cashier or pays from the balance. The cashier never completes a payment, so
 * every return from it leaves the order unpaid until the test calls markPaid; on return the screen
 * checks the order and shows a fail or finish dialog. Only a paid order leads to the next
 * activity, which the test reads with getNextStartedActivity.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.PaymentEndpoints;
import me.garsavio.GarsavioDoctorClassic.Activities.Payment.PayViaWapActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskChoosedDocPayActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDoctorPaidProblemActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDoctorProblemActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.PaymentActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.RelatedInfoActivity;
import me.garsavio.GarsavioDoctorClassic.dialogs.OrderFailDialog;
import me.garsavio.GarsavioDoctorClassic.dialogs.OrderFinishDialog;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

/**
 * Payment side: a paid question to a chosen doctor is created with its order, the
 * WAP cashier stand-in leaves it unpaid, the app's own is_paid check sees it paid once the test
 * marks it, and a balance payment larger than the balance is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidQuestionTest {
    /**
     * A new server per test, so routes and state set in one test do not carry into another.
     */
    @Rule
    public final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        // The cookie ties every request to the account whose balance the tests set through
        // PaymentEndpoints.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setCookie("session=alice");
    }

    /**
     * Only the price varies between tests; clinic_no 3 is expected back later as the question's
     * clinicId extra.
     */
    private static Intent payIntent(int price) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskChoosedDocPayActivity.class);
        intent.putExtra("doc_id", "doc7");
        intent.putExtra("doc_name", "Wang");
        intent.putExtra("doc_imageUrl", "");
        intent.putExtra("pay", price);
        intent.putExtra("clinic_no", 3);
        intent.putExtra("paidSource", "");
        return intent;
    }

    /**
     * The lookup is scoped to one part of the layout, so the text read is the one under that part.
     */
    private static String text(View root, int part, int id) {
        return ((TextView) root.findViewById(part).findViewById(id)).getText().toString();
    }

    /** Pays on the WAP cashier stand-in and comes back to the pay screen. */
    private static void payViaWap(ActivityController<AskChoosedDocPayActivity> pay) {
        pay.get().findViewById(R.id.pay_via_wap_default).performClick();
        // getNextStartedActivity takes the intent out of the queue, so a later call sees only
        // activities started after this one.
        Intent wap = shadowOf(pay.get()).getNextStartedActivity();
        assertEquals(PayViaWapActivity.class.getName(), wap.getComponent().getClassName());
        pay.pause().stop();
        PayViaWapActivity cashier = Robolectric.buildActivity(PayViaWapActivity.class, wap).setup().get();
        // The cashier only reports that payment is not done; paying is left to markPaid.
        assertEquals("Payment not completed",
                ((TextView) cashier.findViewById(R.id.pay_via_wap_status)).getText().toString());
        cashier.findViewById(R.id.pay_via_wap_back).performClick();
        // The back button ends the cashier, which is what returns control to the pay screen.
        assertTrue(cashier.isFinishing());
        pay.restart().start().resume();
    }

    @Test
    public void paidQuestionStaysUnpaidUntilMarkedThenOpensTheQuestion() throws Exception {
        // With a balance of 3 and a price of 10 the insufficient-balance part appears: balance 3
        // and amount to pay 10 - 3 = 7, as the next two assertions check.
        PaymentEndpoints.setBalance("alice", 3);
        ActivityController<AskChoosedDocPayActivity> pay =
                Robolectric.buildActivity(AskChoosedDocPayActivity.class, payIntent(10)).setup();
        AskChoosedDocPayActivity activity = pay.get();
        StubServer.await(() -> activity.findViewById(R.id.ask_choosed_doc_insuffcient_balance_part)
                .getVisibility() == View.VISIBLE);
        View root = activity.getWindow().getDecorView();
        assertEquals("3", text(root, R.id.ask_choosed_doc_insuffcient_balance_part, R.id.ask_choosed_doc_balance));
        assertEquals("7", text(root, R.id.ask_choosed_doc_insuffcient_balance_part, R.id.ask_choosed_doc_pay_amount));
        // The order already exists once the screen has loaded, so its id can be taken now and
        // marked paid later.
        String orderId = PaymentEndpoints.lastOrderId();

        payViaWap(pay);
        // Returning unpaid shows OrderFailDialog and starts nothing.
        StubServer.await(() -> ShadowDialog.getLatestDialog() instanceof OrderFailDialog);
        assertNull("unpaid: the question is not opened", shadowOf(activity).getNextStartedActivity());

        // The same order id, now paid, so the second return takes the finish path.
        PaymentEndpoints.markPaid(orderId);
        payViaWap(pay);
        StubServer.await(() -> ShadowDialog.getLatestDialog() instanceof OrderFinishDialog);
        Dialog finished = ShadowDialog.getLatestDialog();
        // The question activity is started only after the finish dialog has closed, so the test
        // waits for that before reading the started intent.
        StubServer.await(() -> !finished.isShowing());
        Intent question = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskDoctorPaidProblemActivity.class.getName(), question.getComponent().getClassName());
        assertTrue(question.getBooleanExtra("isChoosedDoc", false));
        assertEquals(3, question.getIntExtra("clinicId", -1));
    }

    @Test
    public void balancePaymentLargerThanTheBalanceIsRefused() throws Exception {
        // A balance of 20 covers the price of 10, so the pay-with-balance button is shown.
        PaymentEndpoints.setBalance("alice", 20);
        ActivityController<AskChoosedDocPayActivity> pay =
                Robolectric.buildActivity(AskChoosedDocPayActivity.class, payIntent(10)).setup();
        AskChoosedDocPayActivity activity = pay.get();
        StubServer.await(() -> activity.findViewById(R.id.ask_choosed_doc_pay_with_balance)
                .getVisibility() == View.VISIBLE);
        // the balance is spent elsewhere before the user pays
        PaymentEndpoints.setBalance("alice", 4);
        // The screen still shows the old balance, but the server checks the current one (4 < 10)
        // and answers 400, which reaches the user as a toast.
        activity.findViewById(R.id.ask_choosed_doc_pay_with_balance).performClick();
        StubServer.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("HTTP status 400"));
        assertNull("refused: the question is not opened", shadowOf(activity).getNextStartedActivity());
        // The refused payment takes nothing from the balance.
        assertEquals(4, PaymentEndpoints.balance("alice"));
    }

    @Test
    public void phoneConsultOrderIsCheckedByTheAppThenOpensWhenPaid() throws Exception {
        // The phone-consult screen works only for a logged-in session.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("doctorId", "d101");
        intent.putExtra("doctorName", "Ann Lee");
        intent.putExtra("date", "2026-12-15");
        intent.putExtra("time", "09:00");
        intent.putExtra("price", "60");
        intent.putExtra("duration", "15");
        ActivityController<PaymentActivity> pay = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        PaymentActivity activity = pay.get();
        // The label is built from the price and duration extras: 60 and 15.
        assertEquals("60元/15分钟", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        ((EditText) activity.findViewById(R.id.phone)).setText("13800001111");

        // the order is made, then paid on the WAP cashier stand-in, which leaves it unpaid
        activity.findViewById(R.id.pay_via_wap_default).performClick();
        // peek leaves the intent in the queue; the cashier starts only after the order request has
        // returned.
        StubServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent wap = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayViaWapActivity.class.getName(), wap.getComponent().getClassName());
        // The cashier gets the price and, in its orderId extra, the id of the order just made.
        assertEquals("60", wap.getStringExtra("price"));
        pay.pause().stop();
        // Finished at once without paying, so the order stays unpaid.
        Robolectric.buildActivity(PayViaWapActivity.class, wap).setup().get().finish();
        pay.restart().start().resume();
        StubServer.await(() -> ShadowDialog.getLatestDialog() instanceof OrderFailDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // once paid, asking again opens the phone consult's problem
        PaymentEndpoints.markPaid(wap.getStringExtra("orderId"));
        // With the order paid, the same button now opens the problem screen instead of the
        // cashier.
        activity.findViewById(R.id.pay_via_wap_default).performClick();
        StubServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent problem = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskDoctorProblemActivity.class.getName(), problem.getComponent().getClassName());
        assertTrue(problem.getBooleanExtra("isAskViaPhone", false));
    }

    @Test
    public void relatedContentWithoutExpertsShowsItsSimilarQuestion() throws Exception {
        // The route replaces the similar-content answer: one similar problem and an empty
        // doctor_recommends array.
        server.route("GET /api/similar_content/", call -> new JSONObject()
                .put("similar_problems", new JSONArray().put(new JSONObject().put("ask", "Fever at night?")
                        .put("collect_num", 0).put("problem_id", "5002").put("is_collect", false).put("time", "2026-12-01")))
                .put("doctor_recommends", new JSONArray()).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedInfoActivity.class).putExtra("problem_id", "5001");
        RelatedInfoActivity related = Robolectric.buildActivity(RelatedInfoActivity.class, intent).setup().get();
        ListView list = (ListView) related.findViewById(R.id.list_view);
        StubServer.await(() -> list.getVisibility() == View.VISIBLE);

        // No expert to recommend: both expert rows are left empty, the similar question shows.
        assertNull(list.getAdapter().getView(2, null, list).findViewById(R.id.doc_name));
        assertNull(list.getAdapter().getView(3, null, list).findViewById(R.id.doc_name));
        // Row 5 shows the similar question with a "Q:" prefix.
        assertEquals("Q:Fever at night?",
                ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.question)).getText().toString());
    }
}
