/*
 * Drives the symptom checker end to end under Robolectric. A StubServer rule answers the screens'
 * remote requests, and TestDatabases gives every test freshly imported local data. The screens do
 * not start one another in these tests. Each step reads the intent the previous activity recorded
 * with shadowOf(...).getNextStartedActivity() and builds the next activity from it. The first test
 * follows a head tap through body parts, symptoms and a ranked disease list, including age and
 * symptom changes, to a disease's detail. The second test covers female back-view hit-testing, the
 * sex filter on conditions and the category tabs of a symptom's detail.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseaseDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Symptom.AvatarActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Symptom.BodyPartsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Symptom.PossibleDiseaseListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Symptom.SymptomDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Symptom.SymptomListActivity;
import me.garsavio.GarsavioDoctorClassic.api.request.SymptomItem;
import me.garsavio.GarsavioDoctorClassic.database.BodyPart;
import me.garsavio.GarsavioDoctorClassic.database.DrugItem2;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;
import me.garsavio.GarsavioDoctorClassic.database.SymptomTerm;

/** A tap on the body map leads through body parts and symptoms to ranked possible diseases. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SymptomCheckTest {
    @Rule
    public final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that rows read or written by an earlier test never leak into
        // this one.
        TestDatabases.fresh(RuntimeEnvironment.getApplication());
    }

    /** A finger put down and lifted at (x, y) of the view. */
    private static void tap(View v, float x, float y) {
        // Both events share the down time t, and the up comes 50 ms later, so the view sees one
        // short press at the same point rather than a drag.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs whatever the touch handling posted, so a started activity is
        // already recorded when the caller checks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first adapter position whose item has the given type and name; the name is read
     * per class because the three screens hold different item types. Items of other types give a
     * null name, which name.equals never matches. A missing row throws, so the lookup itself is an
     * assertion.
     */
    private static int row(ListAdapter adapter, Class<?> type, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            String n = o instanceof BodyPart ? ((BodyPart) o).name
                    : o instanceof SymptomTerm ? ((SymptomTerm) o).getName()
                    : o instanceof DrugItem2 ? ((DrugItem2) o).getName() : null;
            if (type.isInstance(o) && name.equals(n)) return i;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Reads the text of every item in list order, so index 0 is the top-ranked disease; every item
     * is cast to SymptomItem.
     */
    private static List<String> diseases(PossibleDiseaseListActivity a) {
        ListAdapter adapter = ((ListView) a.findViewById(R.id.list_view)).getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) names.add(((SymptomItem) adapter.getItem(i)).text);
        return names;
    }

    @Test
    public void headTapLeadsToRankedPossibleDiseases() throws Exception {
        AvatarActivity avatar = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        View body = avatar.findViewById(R.id.layer2);
        // The tap coordinates below are pixels of this 203-pixel-wide view at the mdpi qualifier
        // in @Config; another qualifier changes the width and makes them miss.
        assertEquals(203, body.getWidth());

        // Outside the body nothing opens; the head (front, male) opens the head's parts.
        tap(body, 5, 5);
        // (5, 5) is a corner outside the body outline, so the tap must start nothing.
        assertNull(shadowOf(avatar).getNextStartedActivity());
        tap(body, 100, 30);
        Intent toParts = shadowOf(avatar).getNextStartedActivity();
        assertEquals(BodyPartsActivity.class.getName(), toParts.getComponent().getClassName());

        BodyPartsActivity parts = Robolectric.buildActivity(BodyPartsActivity.class, toParts).setup().get();
        ListView partList = (ListView) parts.findViewById(R.id.list_view);
        // The head region is split into 7 parts, so this tap goes to a part list instead of
        // straight to symptoms.
        assertEquals(7, partList.getAdapter().getCount());
        int head = row(partList.getAdapter(), BodyPart.class, "Head");
        partList.performItemClick(null, head, head);

        // The head's symptoms for a man, by initial letter.
        SymptomListActivity symptoms = Robolectric.buildActivity(SymptomListActivity.class,
                shadowOf(parts).getNextStartedActivity()).setup().get();
        ListView symptomList = (ListView) symptoms.findViewById(R.id.list_view);
        int headache = row(symptomList.getAdapter(), SymptomTerm.class, "Headache");
        // Called only for its check: it throws if Dizziness is not offered among the head's
        // symptoms.
        row(symptomList.getAdapter(), SymptomTerm.class, "Dizziness");
        symptomList.performItemClick(null, headache, headache);

        // Headache alone: the conditions sharing the most of their symptoms come first.
        PossibleDiseaseListActivity possible = Robolectric.buildActivity(PossibleDiseaseListActivity.class,
                shadowOf(symptoms).getNextStartedActivity()).setup().get();
        // The add area is enabled once the answer has been shown, so the wait ends only after the
        // list is filled.
        StubServer.await(() -> possible.findViewById(R.id.add_area).isEnabled());
        assertEquals("Hypertension", diseases(possible).get(0));

        // Age 30 (slider), then Dizziness added to the symptoms.
        possible.findViewById(R.id.set_age_button).performClick();
        View slider = possible.findViewById(R.id.age_slider);
        long t = SystemClock.uptimeMillis();
        // A vertical drag of 135 pixels down the slider, at a fixed x of 10, must land on age 30
        // in the label checked next.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 135, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 135, 0));
        assertEquals("30\u5c81", ((TextView) possible.findViewById(R.id.age_label)).getText().toString());
        possible.findViewById(R.id.age_ok).performClick();
        StubServer.await(() -> possible.findViewById(R.id.add_area).isEnabled());
        // Once age 30 is confirmed, the ranking is fetched again; Hypertension drops out and a
        // tension headache leads.
        assertEquals("Tension headache", diseases(possible).get(0));
        assertTrue(!diseases(possible).contains("Hypertension"));

        possible.findViewById(R.id.add_area).performClick();
        ListView choices = (ListView) possible.findViewById(R.id.symptom_check_list);
        int dizziness = row(choices.getAdapter(), DrugItem2.class, "Dizziness");
        choices.performItemClick(null, dizziness, dizziness);
        possible.findViewById(R.id.symptom_ok).performClick();
        StubServer.await(() -> possible.findViewById(R.id.add_area).isEnabled());
        List<String> ranked = diseases(possible);
        // With Headache and Dizziness both given, Migraine overtakes the tension headache, and its
        // code 2 is the id the detail intent must carry.
        assertEquals("Migraine", ranked.get(0));
        assertEquals("Tension headache", ranked.get(1));
        SymptomItem top = (SymptomItem) ((ListView) possible.findViewById(R.id.list_view)).getAdapter().getItem(0);
        assertEquals(2, top.code);

        // The top disease opens its detail (the list has a pull header at row 0).
        ListView diseaseList = (ListView) possible.findViewById(R.id.list_view);
        // Position 1 is clicked because the pull header takes list position 0, while the adapter
        // lookups above count from the first disease.
        diseaseList.performItemClick(null, 1, 1);
        Intent toDetail = shadowOf(possible).getNextStartedActivity();
        assertEquals(DiseaseDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(2, toDetail.getIntExtra("diseaseId", 0));
        assertEquals("Migraine", toDetail.getStringExtra("diseaseName"));
    }

    @Test
    public void hitTestGenderAndCategoryRules() throws Exception {
        // Female, back: the legs are one part, so its symptoms open at once; beside the legs, nothing.
        AvatarActivity avatar = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        // One click each switches to female and to the back view; the coordinates below are for
        // that picture.
        avatar.findViewById(R.id.gender).performClick();
        avatar.findViewById(R.id.back_front).performClick();
        View body = avatar.findViewById(R.id.layer2);
        // (150, 280) is beside the legs and starts nothing; (100, 280) is on them. Because the
        // legs are a single part, the symptom list opens directly with bodyPart 17 and gender 2.
        tap(body, 150, 280);
        assertNull(shadowOf(avatar).getNextStartedActivity());
        tap(body, 100, 280);
        Intent toSymptoms = shadowOf(avatar).getNextStartedActivity();
        assertEquals(SymptomListActivity.class.getName(), toSymptoms.getComponent().getClassName());
        assertEquals(17, toSymptoms.getIntExtra("bodyPart", 0));
        assertEquals(2, toSymptoms.getIntExtra("gender", 0));

        // A condition of one sex only is offered for that sex only.
        ArrayList<Integer> abdominalPain = new ArrayList<Integer>();
        // The symptom list is passed as an Integer ArrayList extra under "symptomIds", holding
        // only id 113.
        abdominalPain.add(113);
        Intent query = new Intent(RuntimeEnvironment.getApplication(), PossibleDiseaseListActivity.class)
                .putExtra("symptomIds", abdominalPain).putExtra("gender", 2);
        PossibleDiseaseListActivity possible = Robolectric.buildActivity(PossibleDiseaseListActivity.class, query).setup().get();
        StubServer.await(() -> possible.findViewById(R.id.add_area).isEnabled());
        assertEquals("[Gastritis, Dysmenorrhea]", diseases(possible).toString());
        // Switching to the other sex and re-querying drops Dysmenorrhea while Gastritis stays.
        possible.findViewById(R.id.gender_button).performClick();
        StubServer.await(() -> possible.findViewById(R.id.add_area).isEnabled());
        assertEquals("[Gastritis]", diseases(possible).toString());

        // A symptom's conditions by category: the "serious" tab keeps the life-threatening ones.
        Intent dizziness = new Intent(RuntimeEnvironment.getApplication(), SymptomDetailActivity.class)
                .putExtra("symptomId", 102).putExtra("symptomName", "Dizziness");
        SymptomDetailActivity detail = Robolectric.buildActivity(SymptomDetailActivity.class, dizziness).setup().get();
        ListView conditions = (ListView) detail.findViewById(R.id.list_view);
        // Dizziness has 2 conditions in the default tab; the serious tab keeps one, and the
        // pediatric tab has none, so the empty view is shown.
        assertEquals(2, conditions.getAdapter().getCount());
        detail.findViewById(R.id.tab_dangerous).performClick();
        assertEquals(1, conditions.getAdapter().getCount());
        assertEquals("Hypertension", ((SymptomCondition) conditions.getAdapter().getItem(0)).getName());
        detail.findViewById(R.id.tab_pediatric).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty_view).getVisibility());
    }
}
