/*
 * Drives the disease screens from start to finish under Robolectric. Each step builds the next
 * activity from the intent the previous screen started, reads rows through the adapters the
 * screens install, and waits with StubServer.await for rows that come from the server. setUp
 * rebuilds the local databases before every test, so list positions and counts stay fixed, such as
 * Migraine at diseaseId 2 or 26 symptoms. browseSearchReadAndCollect reuses views from earlier
 * screens in later steps, so its steps must stay in this order. databaseRules calls
 * GarsavioDatabase directly, with no screen involved.
 */
package me.garsavio.GarsavioDoctorClassic;

import static me.garsavio.GarsavioDoctorClassic.Views.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.garsavio.GarsavioDoctorClassic.Activities.Disease.AllDiseaseListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseaseDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseaseDrugsListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseaseImages2Activity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseasePagerAdapter;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseasePagerAdapter2;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.Level2DiseaseListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.LocalDiseaseDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.ShortNewsListActivity;
import me.garsavio.GarsavioDoctorClassic.database.City;
import me.garsavio.GarsavioDoctorClassic.database.ConditionDetail;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;
import me.garsavio.GarsavioDoctorClassic.database.SymptomTerm;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;

/** The disease library, from the local list and search to the server's detail and images. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseLibraryTest {
    /**
     * JUnit starts and stops this server around each test. route() sets the answer for a path
     * pattern, as the channel test does for the condition detail.
     */
    @Rule
    public final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every test sees the same rows. The positions, counts and ids
        // asserted below depend on that content.
        TestDatabases.fresh(RuntimeEnvironment.getApplication());
    }

    /**
     * Scans the rows in order and returns the first SymptomCondition with this name. Section
     * headers are plain strings such as "C", so the instanceof check skips them. If nothing
     * matches, the result is -1.
     */
    private static int row(ListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            if (o instanceof SymptomCondition && name.equals(((SymptomCondition) o).getName())) return i;
        }
        return -1;
    }

    /**
     * The query travels in SearchManager.QUERY, the extra the platform's search uses. setup() runs
     * the activity through create, start and resume, so the filtered list is ready when this
     * returns.
     */
    private static AllDiseaseListActivity search(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllDiseaseListActivity.class)
                .putExtra(SearchManager.QUERY, query);
        return Robolectric.buildActivity(AllDiseaseListActivity.class, intent).setup().get();
    }

    @Test
    public void browseSearchReadAndCollect() throws Exception {
        Context app = RuntimeEnvironment.getApplication();

        // The library lists every disease under its initial; Migraine opens its local page.
        AllDiseaseListActivity all = Robolectric.buildActivity(AllDiseaseListActivity.class).setup().get();
        // Row 0 is the "C" section header, so each disease row comes after the header for its
        // initial.
        ListView list = (ListView) all.findViewById(R.id.list_view);
        assertEquals("C", list.getAdapter().getItem(0));
        int migraine = row(list.getAdapter(), "Migraine");
        // performItemClick with a null view only calls the click listener. The intent the screen
        // starts is then read from the shadow, and no activity is launched.
        list.performItemClick(null, migraine, migraine);
        Intent toLocal = shadowOf(all).getNextStartedActivity();
        // The default of 0 makes a missing extra fail this check instead of passing it.
        assertEquals(2, toLocal.getIntExtra("diseaseId", 0));

        // The local page reads the description and departments from the database.
        LocalDiseaseDetailActivity local = Robolectric.buildActivity(LocalDiseaseDetailActivity.class, toLocal).setup().get();
        ViewPager pager = (ViewPager) local.findViewById(R.id.vPager);
        // views is the pager adapter's list of pages. Index 1 holds the sections list, and the
        // test reaches it through that field without swiping.
        View page = (View) ((DiseasePagerAdapter2) pager.getAdapter()).views.get(1);
        ListView sections = (ListView) page.findViewById(R.id.list_view);
        // getView with a null convertView inflates a fresh row, so the texts read are what the
        // adapter binds for position 0.
        View first = sections.getAdapter().getView(0, null, sections);
        assertEquals("Migraine", text(first, R.id.text_view));
        assertEquals("Migraine (Sick headache) is an entry of the sample disease library.", text(first, R.id.content));
        assertEquals("Neurology", text(first, R.id.department_view));

        // Search by name finds it; a name that is not there finds nothing.
        ListView found = (ListView) search("migraine").findViewById(R.id.list_view);
        // The lowercase query finds the capitalised name, so the search here ignores case.
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("Migraine", ((SymptomCondition) found.getAdapter().getItem(0)).getName());
        AllDiseaseListActivity none = search("nosuchdisease");
        assertEquals(0, ((ListView) none.findViewById(R.id.list_view)).getAdapter().getCount());
        // An empty result must also show the empty view, not just leave the list with zero rows.
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_view).getVisibility());

        // The server's detail of the same disease.
        Intent toDetail = new Intent(app, DiseaseDetailActivity.class).putExtra("diseaseId", 2).putExtra("diseaseName", "Migraine");
        DiseaseDetailActivity detail = Robolectric.buildActivity(DiseaseDetailActivity.class, toDetail).setup().get();
        // The search key (the system calls onSearchRequested) before the search page was opened.
        detail.onSearchRequested();
        ViewPager detailPager = (ViewPager) detail.findViewById(R.id.vPager);
        // pages is the detail pager's list of views. The list on page 1 fills in once the server's
        // answer has been bound.
        ListView detailList = (ListView) ((View) ((DiseasePagerAdapter) detailPager.getAdapter()).pages.get(1)).findViewById(R.id.list_view);
        // Polls until the list has more than two rows, which the test takes as the sign that the
        // server's detail has arrived.
        StubServer.await(() -> detailList.getAdapter().getCount() > 2);
        View about = detailList.getAdapter().getView(0, null, detailList);
        assertEquals("Migraine", text(about, R.id.text_view));
        assertEquals("Migraine (Sick headache) is an entry of the sample disease library.", text(about, R.id.content));

        // Its sub-diseases and its drugs, the two rows before the search row.
        int n = detailList.getAdapter().getCount();
        // Positions are counted from the end, so they follow the trailing rows and not the number
        // of detail sections. With 9 rows, for example, position 5 opens the sub-diseases and
        // position 6 opens the drugs.
        detailList.performItemClick(null, n - 4, n - 4);
        // getNextStartedActivity removes the intent it returns, so the drugs click below reads its
        // own intent and not this one.
        ListView level2 = (ListView) Robolectric.buildActivity(Level2DiseaseListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get().findViewById(R.id.list_view);
        assertEquals("Migraine with aura", text(level2.getAdapter().getView(0, null, level2), R.id.text_view));
        detailList.performItemClick(null, n - 3, n - 3);
        ListView drugs = (ListView) Robolectric.buildActivity(DiseaseDrugsListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get().findViewById(R.id.list_view);
        assertEquals("Ibuprofen", text(drugs.getAdapter().getView(0, null, drugs), R.id.title));

        // Its images, from the images row of the disease page.
        int imagesRow = sections.getAdapter().getCount() - 3;
        sections.performItemClick(null, imagesRow, imagesRow);
        Intent toImages = shadowOf(local).getNextStartedActivity();
        assertEquals(DiseaseImages2Activity.class.getName(), toImages.getComponent().getClassName());
        DiseaseImages2Activity images = Robolectric.buildActivity(DiseaseImages2Activity.class, toImages).setup().get();
        WebView web = (WebView) images.findViewById(R.id.web_view);
        StubServer.await(() -> web.getVisibility() == View.VISIBLE);
        // The images reach the WebView through loadData, not through a URL, so the check searches
        // the last loaded data for an image path from the server's answer.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("/t/1/img2_1.jpg"));

        // Collecting it: kept on the device (not signed in), and the button turns to "cancel".
        TextView collect = (TextView) detail.findViewById(R.id.navigation_right_button);
        // The button's label is the state being checked: one escaped label before collecting and
        // another after.
        assertEquals("\u6536\u85cf", collect.getText().toString());
        collect.performClick();
        // While not signed in, disease 2 is checked in PrefStore under the key "-2". The wait
        // polls that store until the collect has been recorded.
        StubServer.await(() -> new PrefStore(app).isDiseaseCollected("-2"));
        assertEquals("\u53d6\u6d88\u6536\u85cf", collect.getText().toString());
    }

    @Test
    public void diseaseWithAHealthChannelShowsItsDetailAndOpensTheChannel() throws Exception {
        // Sets the condition detail to an answer that carries an info_channel object. levelIIs and
        // medications are JSON strings holding empty arrays, and the other text fields are empty.
        server.route("GET /namcs/api_condition/*", call -> new JSONObject().put("error", 0).put("name", "Migraine")
                .put("description", "A recurring headache.").put("symptom_description", "").put("food", "")
                .put("attention", "").put("specialty", "Neurology").put("cure", "").put("etiology", "")
                .put("test", "").put("prevention", "").put("levelIIs", "[]").put("medications", "[]")
                .put("info_channel", new JSONObject().put("info_channel_id", 7)
                        .put("info_channel_name", "Headache notes").put("info_channel_type", "c")).toString());
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), DiseaseDetailActivity.class)
                .putExtra("diseaseId", 2).putExtra("diseaseName", "Migraine");
        DiseaseDetailActivity detail = Robolectric.buildActivity(DiseaseDetailActivity.class, toDetail).setup().get();
        ListView detailList = (ListView) ((View) ((DiseasePagerAdapter) ((ViewPager) detail.findViewById(R.id.vPager))
                .getAdapter()).pages.get(1)).findViewById(R.id.list_view);
        // As in the first test, more than two rows is taken to mean the route's answer has been
        // bound.
        StubServer.await(() -> detailList.getAdapter().getCount() > 2);
        assertEquals("A recurring headache.", text(detailList.getAdapter().getView(0, null, detailList), R.id.content));

        // The channel row opens the channel's short news under its name.
        int channelRow = detailList.getAdapter().getCount() - 3;
        detailList.performItemClick(null, channelRow, channelRow);
        Intent toChannel = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShortNewsListActivity.class.getName(), toChannel.getComponent().getClassName());
        // The channel name is checked in the extra the news screen is started with.
        assertEquals("Headache notes", toChannel.getStringExtra("info_channel_name"));
    }

    /**
     * Casts every element to SymptomTerm, so any other element type fails with ClassCastException.
     * The List.toString form, such as [Cough, Fever], is what the assertions compare.
     */
    private static String symptomNames(List list) {
        List<String> out = new ArrayList<String>();
        for (Object o : list) out.add(((SymptomTerm) o).getName());
        return out.toString();
    }

    /**
     * Same as symptomNames, but for City, reading its public name field.
     */
    private static String cityNames(List list) {
        List<String> out = new ArrayList<String>();
        for (Object o : list) out.add(((City) o).name);
        return out.toString();
    }

    @Test
    public void databaseRules() throws Exception {
        // Returns the database that holds the rows setUp prepared.
        GarsavioDatabase db = GarsavioDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Each non-Latin character becomes its own token for the full-text index.
        assertEquals("ab \u4e2d c", GarsavioDatabase.tokenize("ab\u4e2dc"));
        // The sex filter drops the other sex's symptoms; 3 filters nothing.
        assertEquals("[Testicular pain]", symptomNames(db.getSymptomsByBody(14, 1)));
        assertEquals("[Menstrual cramps]", symptomNames(db.getSymptomsByBody(14, 2)));
        assertEquals(2, db.getSymptomsByBody(14, 3).size());
        // A part's symptoms are those its symptom_bodies rows name, each once.
        assertEquals("[Chest pain, Cough, Fever]", symptomNames(db.getSymptomsByBody(7, 3)));
        // Part -1 with sex 1 is expected to return 26 symptoms from the sample rows.
        assertEquals(26, db.getSymptomsByBody(-1, 1).size());
        // A quoted phrase: its words must come together and in order.
        assertEquals(1, db.searchConditions("head cold").size());
        // The same two words in reverse order match nothing, so the search is not a plain match on
        // the words alone.
        assertEquals(0, db.searchConditions("cold head").size());
        assertEquals("[Sore throat]", symptomNames(db.searchSymptoms("sore throat")));
        // Category packs common (1), pediatric (2) and life-threatening (4); best ranked first.
        List fever = db.getConditionsForSymptom(115);
        assertEquals("Common cold", ((SymptomCondition) fever.get(0)).getName());
        assertEquals(3, ((SymptomCondition) fever.get(0)).getCategory());
        assertEquals(5, ((SymptomCondition) db.getConditionsForSymptom(102).get(0)).getCategory());
        // An unknown condition gives an empty detail.
        ConditionDetail unknown = db.getConditionDetail(999);
        // An unknown id still returns an object: its id is 0 and its specialties are null.
        assertEquals(0, unknown.getConditionId());
        assertEquals(null, unknown.getSpecialties());
        // Specialties come back as a list; condition 7 has two.
        assertEquals("[ENT, Pediatrics]", db.getConditionDetail(7).getSpecialties().toString());
        // Cities: the hot ones, the provinces, and one province's cities.
        assertEquals("[Beijing, Shanghai, Guangzhou, Shenzhen]", cityNames(db.getHotCities()));
        assertEquals(4, db.getRegionCities().size());
        // Only the id is set on the City passed in, and that is enough for the query to return
        // that province's cities.
        City zhejiang = new City();
        zhejiang.id = 13;
        assertEquals("[Hangzhou, Ningbo]", cityNames(db.getCitiesByProvince(zhejiang)));
        // Body part ids are passed as strings here.
        assertEquals("Face", db.getBodyPartName("22"));
    }
}
