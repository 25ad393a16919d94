/*
 * Covers the paths that branch off the nearby list: opening a pharmacy's own detail, collecting a
 * hospital as a favourite while logged out, and a hospital list whose server cannot be reached.
 * The activities are built from intents carrying a poiType, the test waits for the asynchronous
 * load to fill the views, and then it reads them through the static Views.text helper. The
 * favourite test builds the detail screen twice from the same intent to show the collected state
 * is kept on the device rather than on a server.
 */
package me.garsavio.GarsavioDoctorClassic;

import static me.garsavio.GarsavioDoctorClassic.Views.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.NearbyPoiActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.PoiDetailActivity;

/** The branches under the nearby list: pharmacy detail, local favourites, a failed load. */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailTest {
    @Rule
    public final StubServer server = new StubServer();

    @Test
    public void pharmacyOpensItsOwnDetailWithPhone() throws Exception {
        // poiType 2 makes the list load pharmacies.
        NearbyPoiActivity list = Robolectric.buildActivity(NearbyPoiActivity.class,
                new Intent().putExtra("poiType", 2)).setup().get();
        NearbyTest.fix();
        ListView view = (ListView) list.findViewById(R.id.list_view);
        // Both the adapter and its rows arrive with the answer, so the wait needs both.
        StubServer.await(() -> view.getAdapter() != null && view.getAdapter().getCount() == 2);
        // Clicks the item at position 1; the started intent then opens the detail screen.
        view.performItemClick(null, 1, 0);
        PoiDetailActivity detail = Robolectric.buildActivity(PoiDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Maple Pharmacy", text(detail, R.id.place_name));
        assertEquals("010-5550202", text(detail, R.id.phone_text));
        assertEquals("99 Wangfujing Street", text(detail, R.id.address_text));
        // A pharmacy has no departments and cannot be collected.
        assertEquals(View.GONE, detail.findViewById(R.id.department_layout).getVisibility());
        // INVISIBLE, not GONE, so the title bar keeps its layout while the collect button is
        // unusable.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.navigation_right_button).getVisibility());
        // The route button still works for a pharmacy.
        assertTrue(detail.findViewById(R.id.route).isEnabled());
    }

    @Test
    public void loggedOutUserCollectsHospitalOnThisDevice() throws Exception {
        // poiType 1 is a hospital; no session is set, so the user is logged out.
        Intent intent = new Intent().putExtra("poiType", 1).putExtra("hospitalId", "h2")
                .putExtra("poiName", "Central Hospital").putExtra("latitude", -1.0).putExtra("longitude", -1.0);
        PoiDetailActivity detail = Robolectric.buildActivity(PoiDetailActivity.class, intent).setup().get();
        LinearLayout depts = (LinearLayout) detail.findViewById(R.id.departments);
        // The hospital's two departments are loaded from the server before the buttons are
        // checked.
        StubServer.await(() -> depts.getChildCount() == 2);
        TextView button = (TextView) detail.findViewById(R.id.navigation_right_button);
        // Clicking flips the label between its two texts and shows a toast.
        assertEquals("收藏", button.getText().toString());
        button.performClick();
        assertEquals("取消收藏", button.getText().toString());
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());

        // Opened again, the hospital is still a favourite; removing it flips the button back.
        PoiDetailActivity again = Robolectric.buildActivity(PoiDetailActivity.class, intent).setup().get();
        TextView button2 = (TextView) again.findViewById(R.id.navigation_right_button);
        assertEquals("取消收藏", button2.getText().toString());
        button2.performClick();
        assertEquals("收藏", button2.getText().toString());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hospitalListShowsFailureWhenServerIsUnreachable() throws Exception {
        // Points the API host at a local port where nothing answers, so the load fails on connect.
        System.setProperty("garsavio.api.host", "http://127.0.0.1:1");
        NearbyPoiActivity list = Robolectric.buildActivity(NearbyPoiActivity.class,
                new Intent().putExtra("poiType", 1)).setup().get();
        NearbyTest.fix();
        // The failure shows as the loading tip's retry text.
        StubServer.await(() -> "Loading failed, tap to retry".equals(text(list, R.id.loading_tip)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        // The empty view replaces the list.
        assertEquals(View.GONE, list.findViewById(R.id.list_view).getVisibility());
    }
}
