/*
 * Checks the knowledge section. It covers the drug and checkup lists built from the local
 * databases, the search that asks the server and mixes every kind of result under section titles,
 * and opening a drug from those results. setUp rebuilds the databases so the list counts hold. The
 * search results and the drug page fill only after StubServer answers, so the test waits on
 * visible state before reading them.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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

import me.garsavio.GarsavioDoctorClassic.Activities.Knowledge.AllCheckupListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Knowledge.AllDrugListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Knowledge.InputSearchKnowledgeActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDocNodeDrugActivity;
import me.garsavio.GarsavioDoctorClassic.api.request.SearchPosition;
import me.garsavio.GarsavioDoctorClassic.database.DrugGroup;
import me.garsavio.GarsavioDoctorClassic.database.DrugItem;

/** Drugs and checkups listed from the local databases, searched on the server, a drug opened. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
    @Rule
    public final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        TestDatabases.fresh(RuntimeEnvironment.getApplication());
    }

    /** The names a list shows, section titles left out. */
    private static List<String> names(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            if (o instanceof DrugGroup) out.add(((DrugGroup) o).brand);
            if (o instanceof DrugItem) out.add(((DrugItem) o).brand);
        }
        return out;
    }

    /** The text of every row of the mixed search results, as the list shows it. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView t = (TextView) row.findViewById(R.id.name);
            if (t == null) t = (TextView) row.findViewById(R.id.title);
            out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void listSearchAndOpenDrug() throws Exception {
        AllDrugListActivity drugs = Robolectric.buildActivity(AllDrugListActivity.class).setup().get();
        ListView drugList = (ListView) drugs.findViewById(R.id.list_view);
        List<String> drugNames = names(drugList);
        // Ten drugs, with the header "A" at position 0 not among them.
        assertEquals(10, drugNames.size());
        assertEquals("Amoxicillin", drugNames.get(0));
        assertEquals("A", drugList.getAdapter().getItem(0));

        AllCheckupListActivity checkups = Robolectric.buildActivity(AllCheckupListActivity.class).setup().get();
        List<String> checkupNames = names((ListView) checkups.findViewById(R.id.list_view));
        assertEquals(9, checkupNames.size());
        assertTrue(checkupNames.contains("Blood routine"));

        // One word, every kind of result: diseases, symptoms, drugs and checkups.
        InputSearchKnowledgeActivity search = Robolectric.buildActivity(InputSearchKnowledgeActivity.class).setup().get();
        ListView results = (ListView) search.findViewById(R.id.list_view);
        ((EditText) search.findViewById(R.id.edit_text)).setText("in");
        search.findViewById(R.id.search_button).performClick();
        // The empty view hides once results have been bound, so its visibility is what the wait
        // polls.
        StubServer.await(() -> search.findViewById(R.id.empty_view).getVisibility() == View.GONE);
        List<String> shown = rows(results);
        // Each kind of result appears under its own escaped section title, together with a match
        // for "in". The failure message prints every row.
        assertTrue(shown.toString(), shown.contains("\u75be\u75c5") && shown.contains("Influenza"));
        assertTrue(shown.toString(), shown.contains("\u836f\u54c1") && shown.contains("Aspirin"));
        assertTrue(shown.toString(), shown.contains("\u5316\u9a8c") && shown.contains("Blood routine"));

        // A drug row opens the drug's detail, loaded from the server.
        int aspirin = shown.indexOf("Aspirin");
        assertEquals("drug", ((SearchPosition) results.getAdapter().getItem(aspirin)).type);
        results.performItemClick(null, aspirin, aspirin);
        Intent toDrug = shadowOf(search).getNextStartedActivity();
        // The drug id is passed as the itemId string extra.
        assertEquals("d1001", toDrug.getStringExtra("itemId"));
        AskDocNodeDrugActivity drug = Robolectric.buildActivity(AskDocNodeDrugActivity.class, toDrug).setup().get();
        TextView title = (TextView) drug.findViewById(R.id.navigation_title);
        // The drug screen's title is set from the server's answer, so the test waits for it.
        StubServer.await(() -> "Aspirin".equals(title.getText().toString()));

        // A word nothing matches shows the empty state.
        ((EditText) search.findViewById(R.id.edit_text)).setText("zzzz");
        search.findViewById(R.id.search_button).performClick();
        // When nothing matches, the list hides and the loading tip shows the escaped no-content
        // text.
        StubServer.await(() -> search.findViewById(R.id.list_view).getVisibility() == View.GONE
                && "\u6682\u65e0\u5185\u5bb9".equals(((TextView) search.findViewById(R.id.loading_tip)).getText().toString()));
    }
}
