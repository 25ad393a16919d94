/*
 * Runs the clinic screens under Robolectric against the stub server, with the same session cookie
 * set before each test. The helpers build screens the way the app would: openHome waits for the
 * doctor's name, book sends a ClinicOrderRequest through the home screen's scheduler and waits for
 * its result, and remark fills in and submits the remark form. favouriteDoctors and orderAction
 * read the My favourites and My clinic orders lists once they have loaded. The tests chain these
 * helpers: a booking's problemId opens the remark screen, and a home screen reopened afterwards
 * must show the changed remark count.
 */
package me.garsavio.GarsavioDoctorClassic;

import static me.garsavio.GarsavioDoctorClassic.Views.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.PaymentEndpoints;
import me.garsavio.GarsavioDoctorClassic.Activities.Payment.PayViaWapActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.MyCollectsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicDoctorListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicHomeActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicOrdersListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicRemarkActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.MyDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.PaymentActivity;
import me.garsavio.GarsavioDoctorClassic.adapter.DoctorListAdapter2;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicOrderRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicOrderResult;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

/**
 * Clinic side: a user opens a clinic, sees its doctors, opens one, books a phone
 * consult with that doctor and leaves a remark on the order, which the doctor's page then counts.
 * Favourites made on a doctor's page, a consult booked in the time dialog, its order's state.
 */
@RunWith(RobolectricTestRunner.class)
public class ClinicDoctorsTest {
    /**
     * server.route replaces the reply to one endpoint from that point on, which the last part of
     * the favourites test uses.
     */
    @Rule
    public final StubServer server = new StubServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each test sends this session cookie, so the server treats all screens in a test as
        // coming from one user.
        SessionManager.getInstance(context).setCookie("session=bob");
    }

    /** Opens the doctor's clinic home from the launching intent and waits for the doctor. */
    private static ClinicHomeActivity openHome(Intent intent) throws Exception {
        ClinicHomeActivity home = Robolectric.buildActivity(ClinicHomeActivity.class, intent).setup().get();
        // The name view stays empty until the doctor's details arrive, so a non-empty name means
        // the screen has loaded.
        StubServer.await(() -> text(home.findViewById(R.id.doctor_info_area), R.id.doctor_name).length() > 0);
        return home;
    }

    /** Books a phone consult at the given time the way the payment screen does. */
    private static ClinicOrderResult book(ClinicHomeActivity home, String doctorId, String date, String time)
            throws Exception {
        // The callback hands its result out through an AtomicReference that the await below polls;
        // an error fails the test from inside onError.
        AtomicReference<ClinicOrderResult> booked = new AtomicReference<ClinicOrderResult>();
        home.getScheduler().sendOperation(new ClinicOrderRequest(doctorId, date, time, "13800000000", false,
                new ResponseListener() {
                    @Override
                    public void onResult(ApiRequest request, ApiResult result) {
                        booked.set((ClinicOrderResult) result.getData());
                    }

                    @Override
                    public void onError(ApiRequest request, Exception e) {
                        throw new AssertionError(e);
                    }
                }));
        StubServer.await(() -> booked.get() != null);
        return booked.get();
    }

    /**
     * Sets the stars and the text, then submits; the send finishes asynchronously, so callers
     * await whether the returned screen finishes or stays open.
     */
    private static ClinicRemarkActivity remark(Intent intent, int stars, String words) {
        ClinicRemarkActivity remark = Robolectric.buildActivity(ClinicRemarkActivity.class, intent).setup().get();
        ((RatingBar) remark.findViewById(R.id.ask_doc_remark_ratingBar)).setRating(stars);
        ((EditText) remark.findViewById(R.id.ask_doc_remark_view_editText)).setText(words);
        remark.findViewById(R.id.ask_doc_remark_submit_textView).performClick();
        return remark;
    }

    /** The doctor names on My favourites' doctors tab, once it has loaded. */
    private static List<String> favouriteDoctors() throws Exception {
        ViewPager pager = Robolectric.buildActivity(MyCollectsActivity.class).setup().get().findViewById(R.id.vPager);
        // Page 3 is the doctors tab, and selecting it makes the pager load it.
        pager.setCurrentItem(3);
        List<String> names = new ArrayList<String>();
        // The pager's children are not searched by index: the doctors tab is found by its adapter
        // type. It counts as loaded once its list or its empty background is visible, and names
        // are collected only on that final pass.
        StubServer.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View tab = pager.getChildAt(i);
                ListView list = tab.findViewById(R.id.list_view);
                if (!(list.getAdapter() instanceof DoctorListAdapter2)) continue;
                // If neither the list nor the empty background is visible, the tab is still
                // loading, so the poll returns false and tries again.
                if (list.getVisibility() != View.VISIBLE && tab.findViewById(R.id.no_info_bkg).getVisibility() != View.VISIBLE) return false;
                for (int row = 0; row < list.getAdapter().getCount(); row++) {
                    TextView name = list.getAdapter().getView(row, null, list).findViewById(R.id.doctor_name);
                    // Rows without a doctor_name view, such as header rows, add nothing.
                    if (name != null) names.add(name.getText().toString());
                }
                return true;
            }
            return false;
        });
        return names;
    }

    /** The action My clinic orders offers on the user's one order. */
    private static String orderAction() throws Exception {
        ListView list = Robolectric.buildActivity(ClinicOrdersListActivity.class).setup().get().findViewById(R.id.list_view);
        StubServer.await(() -> list.getVisibility() == View.VISIBLE);
        // Reads the action label of the last row, which these tests take to be the user's one
        // order.
        return text(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), R.id.go);
    }

    @Test
    public void userOpensClinicPicksDoctorAndRemarksTheOrder() throws Exception {
        Intent clinic = new Intent(context, ClinicDoctorListActivity.class)
                .putExtra("clinic_no", 1).putExtra("clinic_name", "Pediatrics");
        ClinicDoctorListActivity list = Robolectric.buildActivity(ClinicDoctorListActivity.class, clinic).setup().get();
        View allTab = list.findViewById(R.id.all_doc);
        ListView doctors = (ListView) allTab.findViewById(R.id.list_view);
        // Waits until the all-doctors list is visible and has rows; the adapter also holds rows
        // that are not doctors, so doctors are counted by item type below.
        StubServer.await(() -> doctors.getVisibility() == View.VISIBLE && doctors.getAdapter().getCount() > 0);

        // the clinic's three doctors, in the data file's order
        ListAdapter adapter = doctors.getAdapter();
        // first keeps the adapter position of the first DoctorItem and stays -1 if there is none;
        // shown counts all DoctorItems.
        int first = -1, shown = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof DoctorItem) {
                if (first < 0) first = i;
                shown++;
            }
        }
        assertEquals(3, shown);
        View row = adapter.getView(first, null, doctors);
        assertEquals("Dr. Ann Lee", text(row, R.id.doctor_name));
        assertEquals("City Children's Hospital", text(row, R.id.hospital));
        // The count label shows the number of remarks: one already exists for this doctor.
        assertEquals("1 评价", text(row, R.id.favor_num));

        // a tap opens the doctor's clinic home (the list counts its pull header as row 0)
        doctors.performItemClick(row, first + 1, first + 1);
        Intent doctor = shadowOf(list).getNextStartedActivity();
        assertEquals(ClinicHomeActivity.class.getName(), doctor.getComponent().getClassName());
        ClinicHomeActivity home = openHome(doctor);
        View info = home.findViewById(R.id.doctor_info_area);
        assertEquals("Dr. Ann Lee", text(info, R.id.doctor_name));
        assertEquals("Chief physician/Pediatrics", text(info, R.id.doctor_title));
        assertEquals("1 评价", text(info, R.id.favor_num));
        // The two fee labels of the home screen's consult buttons.
        assertEquals("(15元)", text(home, R.id.text_left_small));
        assertEquals("(60元)", text(home, R.id.text_right_small));

        ClinicOrderResult order = book(home, "d101", "2026-12-15", "09:00");
        // An error of 0 means the booking succeeded, and its problemId ties the remark below to
        // this order.
        assertEquals(0, order.error);

        ClinicRemarkActivity remark = remark(new Intent(context, ClinicRemarkActivity.class)
                .putExtra("problemId", order.problemId), 4, "Called on time, clear advice");
        // Four stars select this rating label before anything is sent.
        assertEquals("满意", text(remark, R.id.ask_doc_remark_sugg_textView));
        // A successful send closes the screen and shows a thank-you toast.
        StubServer.await(remark::isFinishing);
        assertEquals("Thank you for your remark", ShadowToast.getTextOfLatestToast());

        // a second remark on the same order is refused: the progress goes, the screen stays open
        ClinicRemarkActivity twice = remark(new Intent(context, ClinicRemarkActivity.class)
                .putExtra("problemId", order.problemId), 4, "Once more");
        // The second remark on the same order is refused: the progress dialog is dismissed and the
        // screen stays open.
        StubServer.await(() -> "Could not send your remark".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(twice.isFinishing());

        // the doctor's page now counts the remark
        ClinicHomeActivity again = openHome(doctor);
        // The count rises from 1 to 2 once the accepted remark is counted.
        assertEquals("2 评价", text(again.findViewById(R.id.doctor_info_area), R.id.favor_num));
    }

    @Test
    public void lowRatingWithoutReasonIsNotSent() throws Exception {
        Intent doctor = new Intent(context, ClinicHomeActivity.class).putExtra("doctorId", "d103")
                .putExtra("doctorName", "Dr. Cai Wu");
        ClinicHomeActivity home = openHome(doctor);
        assertEquals("0 评价", text(home.findViewById(R.id.doctor_info_area), R.id.favor_num));
        ClinicOrderResult order = book(home, "d103", "2026-12-15", "11:00");

        ClinicRemarkActivity remark = remark(new Intent(context, ClinicRemarkActivity.class)
                .putExtra("problemId", order.problemId), 2, "  ");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(remark.isFinishing());

        // the doctor still has no remark
        assertEquals("0 评价", text(openHome(doctor).findViewById(R.id.doctor_info_area), R.id.favor_num));
    }

    @Test
    public void collectedDoctorIsAmongMyDoctorsUntilRemoved() throws Exception {
        SessionManager.getInstance(context).refreshLogin(true);
        Intent doctor = new Intent(context, ClinicHomeActivity.class).putExtra("doctorId", "d201")
                .putExtra("doctorName", "Dr. Dan Xu");
        ClinicHomeActivity home = openHome(doctor);
        View collect = home.findViewById(R.id.navigation_right_button);
        assertEquals("收藏", ((TextView) collect).getText().toString());
        collect.performClick();
        // The label changes only after the server's reply, so the test polls for it.
        StubServer.await(() -> "取消收藏".equals(((TextView) collect).getText().toString()));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());

        MyDoctorActivity mine = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        ListView doctors = (ListView) mine.findViewById(R.id.list_view);
        StubServer.await(() -> doctors.getVisibility() == View.VISIBLE);
        ListAdapter adapter = doctors.getAdapter();
        int row = 0;
        while (!(adapter.getItem(row) instanceof DoctorItem)) row++;
        assertEquals("Dr. Dan Xu", text(adapter.getView(row, null, doctors), R.id.doctor_name));
        assertEquals(row + 1, adapter.getCount());
        assertEquals(Arrays.asList("Dr. Dan Xu"), favouriteDoctors());

        // removed again from the doctor's page, My Doctors and My favourites are empty
        collect.performClick();
        StubServer.await(() -> "收藏".equals(((TextView) collect).getText().toString()));
        MyDoctorActivity none = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        // With no favourites left, the empty view must be visible and must report that nothing was
        // found, rather than a load error.
        StubServer.await(() -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE
                && "Nothing found".equals(text(none, R.id.loading_tip)));
        assertTrue(favouriteDoctors().isEmpty());

        // a list whose doctor comes without his fields fails to load; it is not shown as empty
        server.route("GET /api/my_doctors/", call -> "[{\"id\": \"d201\"}]");
        MyDoctorActivity unread = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        StubServer.await(() -> "Loading failed, tap to retry".equals(text(unread, R.id.loading_tip)));
    }

    @Test
    public void phoneConsultBookedInTheTimeDialogIsListedPaidOnceMarked() throws Exception {
        SessionManager.getInstance(context).refreshLogin(true);
        ClinicHomeActivity home = openHome(new Intent(context, ClinicHomeActivity.class).putExtra("doctorId", "d103")
                .putExtra("doctorName", "Dr. Cai Wu"));
        // The right-hand button opens the time dialog, and its button1 confirms the slot it
        // offers, which opens the payment screen.
        home.findViewById(R.id.button_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals("Tue", pay.getStringExtra("weekday"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        assertEquals("2026-12-15 11:00", text(payment, R.id.time));
        ((EditText) payment.findViewById(R.id.phone)).setText("13800001111");
        payment.findViewById(R.id.pay_via_wap_default).performClick();
        // The payment screen starts the web payment only after the order is placed on the server,
        // so the test polls for the started activity.
        StubServer.await(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals(PayViaWapActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());

        // My clinic orders asks for the payment, then, once paid, offers the consult's question
        assertEquals("付款", orderAction());
        // Marks the order as paid on the server; a newly built orders list then reads the changed
        // state.
        PaymentEndpoints.markPaid(PaymentEndpoints.lastOrderId());
        assertEquals("提问", orderAction());
    }
}
