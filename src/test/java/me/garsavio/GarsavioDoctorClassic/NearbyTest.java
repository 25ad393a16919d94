/*
 * Walks the nearby-care screens under Robolectric against the stub server: the category list, the
 * hospital and pharmacy lists, map mode, a hospital's detail and departments, a doctor's clinic
 * hours, name and doctor searches, and a route request. The device location comes only from fix(),
 * which the tests call after building each screen that searches around the user and before reading
 * its list. rows() waits for a list to fill and reads one text view from each row. next() takes
 * the intent that the last click queued, and the next screen is built from that intent.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.MapView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.DeptsOrDoctorListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.DoctorDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.NearbyMedicalResourceActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.NearbyPoiActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.PoiDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.RouteActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.SearchNearbyMedicalActivity;
import me.garsavio.GarsavioDoctorClassic.map.MapItemOverlay;

/** Care nearby, from the list to a doctor, on the map, by search, and a route. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    @Rule
    public final StubServer server = new StubServer();

    /** Hands a fix near Tiananmen to the app's location manager. */
    static void fix() {
        // A fixed latitude and longitude are handed to the app's location manager through its test
        // hook.
        Location loc = new Location("test");
        loc.setLatitude(39.91);
        loc.setLongitude(116.40);
        ((GarsavioDoctor) RuntimeEnvironment.getApplication()).getMapManager().getLocationManager()
                .deliverFixForTest(loc);
    }

    /**
     * Polls until the list has an adapter with rows, then builds each row anew (with no view to
     * reuse) and reads the given text view; a row without that view throws.
     */
    private static List<String> rows(Activity a, int textId) throws Exception {
        ListView list = (ListView) a.findViewById(R.id.list_view);
        StubServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /**
     * Each call takes the next queued intent, so a second call returns a different intent, or null
     * once none is queued.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "de-rDE") // a locale that writes decimal commas
    public void findsCareNearby() throws Exception {
        // The entry screen offers hospitals and pharmacies; hospitals come nearest first, and the
        // one in Tianjin is too far to be near.
        NearbyMedicalResourceActivity entry = Robolectric.buildActivity(NearbyMedicalResourceActivity.class).setup().get();
        ListView categories = (ListView) entry.findViewById(R.id.list_view);
        // Category 0 is the hospitals.
        categories.performItemClick(null, 0, 0);
        NearbyPoiActivity hospitals = Robolectric.buildActivity(NearbyPoiActivity.class, next(entry)).setup().get();
        fix();
        assertEquals(List.of("Central Hospital", "East City General Hospital", "Westgate Hospital"),
                rows(hospitals, R.id.name));

        // Map mode: a marker per hospital plus the user's own.
        hospitals.findViewById(R.id.navigation_right_button).performClick();
        MapView map = (MapView) hospitals.findViewById(R.id.map_view);
        assertEquals(View.VISIBLE, hospitals.findViewById(R.id.map_part).getVisibility());
        // Two overlays: the hospital markers at index 0, with one item for each listed hospital,
        // and the user's own position.
        assertEquals(2, map.getOverlays().size());
        assertEquals(3, ((MapItemOverlay) map.getOverlays().get(0)).size());
        // The second click switches back to list mode before the list is used below.
        hospitals.findViewById(R.id.navigation_right_button).performClick();

        // Pharmacies switch in.
        categories.performItemClick(null, 1, 0);
        NearbyPoiActivity pharmacies = Robolectric.buildActivity(NearbyPoiActivity.class, next(entry)).setup().get();
        fix();
        assertEquals(List.of("Maple Pharmacy", "Willow Pharmacy"), rows(pharmacies, R.id.name));

        // The second hospital opens its detail with its departments.
        ListView list = (ListView) hospitals.findViewById(R.id.list_view);
        list.performItemClick(null, 2, 0);
        PoiDetailActivity detail = Robolectric.buildActivity(PoiDetailActivity.class, next(hospitals)).setup().get();
        LinearLayout depts = (LinearLayout) detail.findViewById(R.id.departments);
        // The departments are added as they load, so the test waits for all three.
        StubServer.await(() -> depts.getChildCount() == 3);
        assertEquals("Cardiology", ((TextView) depts.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("010-5550101", ((TextView) detail.findViewById(R.id.phone_text)).getText().toString());

        // Cardiology lists its doctors; one opens his detail.
        depts.getChildAt(0).performClick();
        DeptsOrDoctorListActivity doctors = Robolectric.buildActivity(DeptsOrDoctorListActivity.class, next(detail))
                .setup().get();
        assertEquals(List.of("Zhang Wei", "Li Na"), rows(doctors, R.id.name));
        ((ListView) doctors.findViewById(R.id.list_view)).performItemClick(null, 1, 0);
        DoctorDetailActivity doctor = Robolectric.buildActivity(DoctorDetailActivity.class, next(doctors)).setup().get();
        TextView hours = (TextView) doctor.findViewById(R.id.clinical_time);
        StubServer.await(() -> doctor.findViewById(R.id.clinical_time_area).getVisibility() == View.VISIBLE);
        // One line for each clinic session: day, half of the day and clinic type, separated by
        // tabs.
        assertEquals("周一\t上午\tExpert clinic\n周三\t下午\tExpert clinic", hours.getText().toString());
        assertEquals("Cardiology", ((TextView) doctor.findViewById(R.id.department)).getText().toString());

        // A search by name finds the hospital.
        entry.findViewById(R.id.search_venue).performClick();
        ((TextView) entry.findViewById(R.id.search_bar)).setText("Westgate");
        entry.findViewById(R.id.search_button).performClick();
        SearchNearbyMedicalActivity search = Robolectric.buildActivity(SearchNearbyMedicalActivity.class, next(entry))
                .setup().get();
        fix();
        assertEquals(List.of("Westgate Hospital"), rows(search, R.id.title));

        // A second search, for a doctor this time, lists him.
        search.findViewById(R.id.search_venue).performClick();
        search.findViewById(R.id.doctor_search).performClick();
        ((TextView) search.findViewById(R.id.search_bar)).setText("Zhao");
        search.findViewById(R.id.search_button).performClick();
        // The current adapter is captured before the new location, so the await can tell the
        // doctor results apart from the earlier hospital results still on screen.
        ListAdapter before = ((ListView) search.findViewById(R.id.list_view)).getAdapter();
        fix();
        StubServer.await(() -> ((ListView) search.findViewById(R.id.list_view)).getAdapter() != before);
        assertEquals(List.of("Zhao Lei"), rows(search, R.id.name));

        // The route from here to the hospital reaches the route listener (the stand-in finds none).
        detail.findViewById(R.id.route).performClick();
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, next(detail)).setup().get();
        fix();
        route.findViewById(R.id.imagebtn_roadsearch_search).performClick();
        StubServer.await(() -> "搜索路线失败".equals(ShadowToast.getTextOfLatestToast()));
        // When no route is found, the map keeps a single overlay.
        assertTrue(((MapView) route.findViewById(R.id.route_MapView)).getOverlays().size() == 1);
    }

    @Test
    public void reloadsAfterTapToRetry() throws Exception {
        // With the stand-in down the hospital list fails; tapped once it is back, the list loads.
        server.stop();
        // This intent sends poiType 1 straight to the hospital list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyPoiActivity.class).putExtra("poiType", 1);
        NearbyPoiActivity hospitals = Robolectric.buildActivity(NearbyPoiActivity.class, intent).setup().get();
        fix();
        StubServer.await(() -> "Loading failed, tap to retry".equals(Views.text(hospitals, R.id.loading_tip)));
        ApiStubServer back = StubServer.start();
        // Tapping the empty view retries the load, and the retry needs a new location.
        hospitals.findViewById(R.id.empty_view).performClick();
        fix();
        // Once the server is back, the same three hospitals as in findsCareNearby load.
        assertEquals(3, rows(hospitals, R.id.name).size());
        back.stop();
    }
}
