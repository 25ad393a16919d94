/*
 * Checks the four search-suggestion content providers by querying them through the app's
 * ContentResolver, as the search box does, and reading one column from each row returned. The
 * global provider answers from the prepared database, and the URI it hands back is used to open
 * the global search screen. The disease, symptom and nearby providers answer only words their
 * activities saved when a search reached them. So each block first runs a search through the
 * activity and then polls the provider until the saved word shows up.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.garsavio.GarsavioDoctorClassic.Activities.Disease.AllDiseaseListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.GloballySearchActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.SearchNearbyMedicalActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Symptom.SymptomListActivity;
import me.garsavio.GarsavioDoctorClassic.Providers.GlobalSearchProvider;
import me.garsavio.GarsavioDoctorClassic.Providers.SearchDiseaseSuggestionsProvider;
import me.garsavio.GarsavioDoctorClassic.Providers.SearchNearbySuggestionsProvider;
import me.garsavio.GarsavioDoctorClassic.Providers.SearchSymptomSuggestionsProvider;

/** The search box's suggestions, from the local database and from recent searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchProvidersTest {
    /** The suggestion texts a provider answers for a word, as the search box asks for them. */
    private static List<String> suggest(String authority, String word) {
        // Defaults to the column the search box shows as the suggestion's first line of text.
        return suggest(authority, word, SearchManager.SUGGEST_COLUMN_TEXT_1);
    }

    private static List<String> suggest(String authority, String word, String column) {
        // Each call copies the whole cursor into a list, so a result can be compared through its
        // toString form, for example "[Migraine]", or "[]" when there are no rows.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<String> out = new ArrayList<String>();
        Uri base = Uri.parse("content://" + authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        // The global provider takes the word as a path segment after the query path. The other
        // providers get it as the only selection argument, behind a selection of " ?".
        Cursor c = authority.equals(GlobalSearchProvider.AUTHORITY)
                ? resolver.query(Uri.withAppendedPath(base, word), null, null, null, null)
                : resolver.query(base, null, " ?", new String[] {word}, null);
        // A provider that returns no cursor counts as giving no suggestions.
        if (c == null) return out;
        while (c.moveToNext()) out.add(c.getString(c.getColumnIndexOrThrow(column)));
        c.close();
        return out;
    }

    @Test
    public void providersSuggestMatchingRows() throws Exception {
        // Prepares the app's database before any query, since the global suggestions come from its
        // rows.
        TestDatabases.fresh(RuntimeEnvironment.getApplication());

        // Global search: disease names from the local database; a pick opens the global search screen.
        assertEquals("[Migraine]", suggest(GlobalSearchProvider.AUTHORITY, "Migraine").toString());
        // The intent-data column holds the string that becomes the data URI of the screen a pick
        // opens.
        String pick = suggest(GlobalSearchProvider.AUTHORITY, "Migraine", SearchManager.SUGGEST_COLUMN_INTENT_DATA).get(0);
        GloballySearchActivity global = Robolectric.buildActivity(GloballySearchActivity.class,
                new Intent("me.garsavio.ACTION.GLOBALSEARCH", Uri.parse(pick))).setup().get();
        // The matched name is read at position 1, the first row after the list's leading row.
        assertEquals("Migraine", ((ListView) global.findViewById(R.id.list_view)).getAdapter().getItem(1));
        assertEquals("[]", suggest(GlobalSearchProvider.AUTHORITY, "nosuchword").toString());
        // A word that matches only symptoms: the first row under the symptom header opens that symptom.
        GloballySearchActivity sore = Robolectric.buildActivity(GloballySearchActivity.class,
                new Intent("me.garsavio.ACTION.GLOBALSEARCH", Uri.parse("sore"))).setup().get();
        ((ListView) sore.findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        // Clicking position 1 must start the symptom screen, with the matched name passed in the
        // "symptomName" extra.
        assertEquals("Sore throat", shadowOf(sore).getNextStartedActivity().getStringExtra("symptomName"));

        // Disease suggestions: what the disease list saved when a search reached it.
        Robolectric.buildActivity(AllDiseaseListActivity.class).setup()
                .newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "migraine"));
        // The saved query reaches the provider only after the activity's work has run, so the
        // provider is polled until "migr" returns something.
        StubServer.await(() -> !suggest(SearchDiseaseSuggestionsProvider.AUTHORITY, "migr").isEmpty());
        // A prefix matches, and the entry comes back as it was searched, in lower case.
        assertEquals("[migraine]", suggest(SearchDiseaseSuggestionsProvider.AUTHORITY, "migr").toString());
        assertEquals("[]", suggest(SearchDiseaseSuggestionsProvider.AUTHORITY, "nosuchword").toString());

        // Symptom and place suggestions: what the symptom list and the nearby search saved when searched.
        Robolectric.buildActivity(SymptomListActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "sore throat")).setup();
        // These two activities get the search in their starting intent, unlike the disease list,
        // which received it as a new intent after setup.
        Robolectric.buildActivity(SearchNearbyMedicalActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "city hospital")).setup();
        StubServer.await(() -> !suggest(SearchNearbySuggestionsProvider.AUTHORITY, "hosp").isEmpty()
                && !suggest(SearchSymptomSuggestionsProvider.AUTHORITY, "throat").isEmpty());
        // A word from the middle of the saved query still matches.
        assertEquals("[sore throat]", suggest(SearchSymptomSuggestionsProvider.AUTHORITY, "throat").toString());
        assertEquals("[]", suggest(SearchSymptomSuggestionsProvider.AUTHORITY, "nosuchword").toString());
        assertEquals("[city hospital]", suggest(SearchNearbySuggestionsProvider.AUTHORITY, "hosp").toString());
        assertEquals("[]", suggest(SearchNearbySuggestionsProvider.AUTHORITY, "nosuchword").toString());
    }
}
