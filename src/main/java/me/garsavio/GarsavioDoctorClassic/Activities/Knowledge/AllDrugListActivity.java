/*
 * Lists drug groups from DrugDatabase2 in sections by pinyin initial, with a side index. When the
 * screen is launched or re-delivered with a "query" extra, it shows search results instead. Both
 * paths feed displayList, which sorts with DrugComparator, cuts runs of equal initials into
 * sections and sets the list's load state. searchMode covers three cases: null or Normal while the
 * full list shows; Search, set by onNewIntent, where back returns to the full list; and
 * DirectSearch, set when the launching intent holds a query, where back closes the screen. Taps
 * open the drug's page, and the search box opens knowledge search with the "drug" type.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseaseSearchMode;
import me.garsavio.GarsavioDoctorClassic.Providers.SearchDiseaseSuggestionsProvider;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.IndexableStringAdapter2;
import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;
import me.garsavio.GarsavioDoctorClassic.database.DrugDatabase2;
import me.garsavio.GarsavioDoctorClassic.database.DrugGroup;
import me.garsavio.GarsavioDoctorClassic.navigation.PinyinHelper;

public class AllDrugListActivity extends CYDoctorActivity {

    private DiseaseSearchMode searchMode;

    private DrugDatabase2 drugCache;

    private ListViewBuilder contentView;

    private TextView searchBox;

    private List drugList;

    /**
     * Shared by onCreate and onNewIntent. It always sets Search mode, which onCreate then
     * overrides.
     */
    private void searchFor(String drug) {
        searchMode = DiseaseSearchMode.Search;
        displayList(drugCache.searchDrugs(drug));
        searchBox.setText(drug);
    }

    /**
     * Uses the same sectioning as the checkup list: the list is sorted in place, then each run of
     * equal initials becomes one section. For example, initials B, B, D, D, D give section "B"
     * with two rows and "D" with three.
     */
    private void displayList(final List drugList) {
        Collections.sort(drugList, new DrugComparator(this));
        SectionedListAdapter adapter = new IndexableStringAdapter2(
                this);
        if (drugList.size() > 0) {
            // Consecutive items with the same initial form one section.
            List list = new LinkedList();
            String prevKey = PinyinHelper
                    .getFirstLetter(((DrugGroup) drugList.get(0)).brand);
            list.add(drugList.get(0));
            for (int i = 1; i < drugList.size(); ++i) {
                String key = PinyinHelper
                        .getFirstLetter(((DrugGroup) drugList.get(i)).brand);
                if (prevKey.equals(key))
                    list.add(drugList.get(i));
                else {
                    // A change of initial closes the previous run as a section and starts a new
                    // run with the current group.
                    adapter.addSection(prevKey, list);
                    list.clear();
                    list.add(drugList.get(i));
                    prevKey = key;
                }
            }
            // The final run is never closed inside the loop, so it is added after it.
            if (list.size() > 0)
                adapter.addSection(prevKey, list);
        }
        contentView.getListView().setAdapter(adapter);
        // Zero rows, e.g. a search with no matches, switches the view to the no-content state.
        if (adapter.getCount() > 0)
            contentView.setState(LoadState.IDLE);
        else
            contentView.setStateWithResId(LoadState.EMPTY, R.string.no_content);
    }

    private void loadList() {
        drugList = drugCache.getAllDrugs();
        displayList(drugList);
    }

    public void onBackPressed() {
        // Search mode returns to the full list and clears the box. Normal, null and DirectSearch
        // fall through to the default back action, so a search started at launch exits the screen.
        if (searchMode == DiseaseSearchMode.Search) {
            searchMode = DiseaseSearchMode.Normal;
            searchBox.setText("");
            loadList();
            return;
        }
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_search_string_list_view);
        searchBox = (TextView) findViewById(R.id.search_disease);
        searchBox.setHint("搜索药品");
        searchBox.setOnClickListener(new DrugSearchClickListener(this));
        titleBar.setTitle("药品库");
        contentView = new ListViewBuilder(this, null);
        contentView.getListView().setIndexEnabled(true);
        contentView.getListView().setFocusable(true);
        // A missing query, or one that is blank after trimming, means the full list is loaded.
        String drug = "";
        Intent intent = getIntent();
        if (intent.hasExtra("query")) {
            drug = intent.getStringExtra("query").trim();
        }
        // Fetched before loadList or searchFor, both of which read from it.
        drugCache = DrugDatabase2.getInstance(this);
        if (TextUtils.isEmpty(drug)) {
            loadList();
        } else {
            searchFor(drug);
            // Set after searchFor, which assigns Search, so back from a launch-time search leaves
            // the screen rather than showing all drugs.
            searchMode = DiseaseSearchMode.DirectSearch;
        }
        contentView.getListView().setOnItemClickListener(new DrugItemClickListener(this));
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releases the drug database cache after the screen is destroyed.
        drugCache.clearCache();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("query")) {
            String drug = intent.getStringExtra("query").trim();
            searchFor(drug);
            // Unlike onCreate, a re-delivered query is also saved to the recent-search suggestions
            // provider.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
                    this,
                    "me.garsavio.GarsavioDoctor.Providers.SearchDiseaseSuggestionsProvider",
                    SearchDiseaseSuggestionsProvider.MODE);
            suggestions.saveRecentQuery(drug, null);
        }
    }
}
