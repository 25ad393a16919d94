/*
 * Drives the user-balance screens end to end under Robolectric against the StubServer rule. Each
 * screen is built as an activity, the intent it starts is taken from its shadow and fed to the
 * next screen, and StubServer.await polls until server replies reach the views. A session cookie
 * is set before each test and cleared after, and the guest test overrides it itself. The main test
 * must run in order, because the top-up, the paid mark and the refund each change the balance that
 * the later balance screens read.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.UserCenterEndpoints;
import me.garsavio.GarsavioDoctorClassic.Activities.Payment.PayViaWapActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.AddUserBalanceActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.AddUserBalanceSuccessActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.ApplyRefundActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.UserBalanceActivity;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

/**
 * The balance is shown, a top-up stays unpaid on the billing stand-in until the test
 * marks its order paid, then the balance has risen; a refund request empties what can be spent.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    /**
     * A non-static rule field, so JUnit builds a fresh server for every test method.
     */
    @Rule
    public final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        // Requests go out under this session, so the balance screen loads instead of finishing as
        // it does for a guest in the second test.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setCookie("session=bob");
    }

    @After
    public void tearDown() {
        // The cookie is held by SessionManager, not by the test instance, so it is reset here to
        // keep one test's login from reaching the next.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setCookie("");
    }

    /** Opens the balance screen and waits for the amount it shows. */
    private static UserBalanceActivity balanceScreen(String shown) throws Exception {
        // setup() runs create, start and resume, which starts the balance request, so the amount
        // is not there yet and has to be polled.
        UserBalanceActivity balance = Robolectric.buildActivity(UserBalanceActivity.class).setup().get();
        TextView price = balance.findViewById(R.id.price_large);
        // This waits for an exact match, such as "0元" on a new account, so a screen still showing
        // an older reading does not satisfy a caller that expects "50元".
        StubServer.await(() -> price.getText().toString().equals(shown));
        return balance;
    }

    /** Types an amount and picks the default WAP payment. */
    private static void submit(AddUserBalanceActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.edit_price_text)).setText(amount);
        // The click runs the screen's amount check. Refused input only raises a toast and starts
        // no activity.
        activity.findViewById(R.id.pay_via_wap_default).performClick();
    }

    /** Goes through the WAP cashier stand-in and back to the top-up screen. */
    private static void cashier(ActivityController<AddUserBalanceActivity> add, Intent wap) {
        // The top-up screen is stopped and later restarted. The awaited toast and the finish come
        // with no other click, so the order check runs on that return path.
        add.pause().stop();
        PayViaWapActivity cashier = Robolectric.buildActivity(PayViaWapActivity.class, wap).setup().get();
        // The cashier is left through its back button without paying, so the order's state changes
        // only through markPaid.
        cashier.findViewById(R.id.pay_via_wap_back).performClick();
        add.restart().start().resume();
    }

    @Test
    public void topUpRaisesTheBalanceOnlyOncePaidAndARefundEmptiesIt() throws Exception {
        UserBalanceActivity balance = balanceScreen("0元");
        balance.findViewById(R.id.goto_pay).performClick();
        Intent addIntent = shadowOf(balance).getNextStartedActivity();
        // -1 is only the fallback, so a 0 here proves the BALANCE extra was set from the empty
        // account.
        assertEquals(0, addIntent.getIntExtra("BALANCE", -1));

        ActivityController<AddUserBalanceActivity> add = Robolectric.buildActivity(AddUserBalanceActivity.class, addIntent).setup();
        AddUserBalanceActivity activity = add.get();
        // An empty field and "0" give the same toast, while "050" gives a different one for the
        // leading zero.
        submit(activity, "");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        submit(activity, "0");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        submit(activity, "050");
        assertEquals("请勿以0开头", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes what it returns, so null here means none of the three
        // refused submits started the cashier.
        assertNull("no order for a refused amount", shadowOf(activity).getNextStartedActivity());

        submit(activity, "50");
        // A valid amount first creates an order on the server, so the cashier starts later. peek
        // leaves the intent in place for the next line to take.
        StubServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent wap = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayViaWapActivity.class.getName(), wap.getComponent().getClassName());
        // The order number is kept for markPaid below, and the price extra carries the typed "50"
        // unchanged.
        String orderNo = wap.getStringExtra("orderId");
        assertEquals("50", wap.getStringExtra("price"));

        // the billing stand-in leaves the order unpaid: the app's check says so, the balance stays
        cashier(add, wap);
        // While the order is unpaid, the top-up screen stays open and a fresh balance screen still
        // reads 0元.
        StubServer.await(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
        balanceScreen("0元");

        // This returns true because the submit above created this order.
        assertTrue(UserCenterEndpoints.markPaid(orderNo));
        cashier(add, wap);
        // Once the order is paid, the same return path finishes the top-up screen and starts the
        // success screen. Added and total are both 50 because the balance started at 0.
        StubServer.await(activity::isFinishing);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddUserBalanceSuccessActivity.class.getName(), success.getComponent().getClassName());
        AddUserBalanceSuccessActivity done = Robolectric.buildActivity(AddUserBalanceSuccessActivity.class, success).setup().get();
        assertEquals("50", ((TextView) done.findViewById(R.id.price_added)).getText().toString());
        assertEquals("50", ((TextView) done.findViewById(R.id.price_total)).getText().toString());

        UserBalanceActivity raised = balanceScreen("50元");
        // The refund button shows only while there is a balance. The last check confirms it is
        // gone at 0元.
        TextView refundButton = raised.findViewById(R.id.navigation_right_button);
        assertEquals("申请退款", refundButton.getText().toString());
        assertEquals(android.view.View.VISIBLE, refundButton.getVisibility());
        refundButton.performClick();
        Intent refundIntent = shadowOf(raised).getNextStartedActivity();
        ApplyRefundActivity refund = Robolectric.buildActivity(ApplyRefundActivity.class, refundIntent).setup().get();
        ((EditText) refund.findViewById(R.id.phone_num)).setText("12");
        refund.findViewById(R.id.submit).performClick();
        // A two-digit phone is refused on the device with this string, before any request.
        assertEquals(refund.getString(R.string.register_username_err), ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.phone_num)).setText("13800138000");
        refund.findViewById(R.id.submit).performClick();
        // A ProgressDialog is also an AlertDialog and is showing while the request runs, so it is
        // skipped to reach the result dialog.
        StubServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog applied = ShadowAlertDialog.getLatestAlertDialog();
        // The title's id is looked up by name in the android package, because the platform alert
        // layout is not in the app's R.
        TextView title = applied.findViewById(applied.getContext().getResources().getIdentifier("alertTitle", "id", "android"));
        assertEquals("您已经申请退款", title.getText().toString());
        applied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the result dialog finishes the refund screen.
        StubServer.await(refund::isFinishing);

        // the earlier balance screen still offers a refund; the server refuses a second one
        refundButton.performClick();
        ApplyRefundActivity again = Robolectric.buildActivity(ApplyRefundActivity.class, shadowOf(raised).getNextStartedActivity()).setup().get();
        ((EditText) again.findViewById(R.id.phone_num)).setText("13800138000");
        again.findViewById(R.id.submit).performClick();
        StubServer.await(() -> again.getString(R.string.default_network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // Reloaded, the screen reads 0元 and hides the refund button.
        UserBalanceActivity emptied = balanceScreen("0元");
        assertEquals("nothing left to refund", android.view.View.GONE,
                emptied.findViewById(R.id.navigation_right_button).getVisibility());
    }

    @Test
    public void aGuestGetsNoBalanceScreen() throws Exception {
        // This overrides the cookie from setUp, so the test runs as a guest.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setCookie("");
        UserBalanceActivity balance = Robolectric.buildActivity(UserBalanceActivity.class).setup().get();
        // With no session, the screen finishes itself and never fills price_large.
        StubServer.await(balance::isFinishing);
        assertEquals("", ((TextView) balance.findViewById(R.id.price_large)).getText().toString());
    }
}
