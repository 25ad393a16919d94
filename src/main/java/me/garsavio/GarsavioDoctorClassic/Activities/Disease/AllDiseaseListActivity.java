/*
 * Shows the local list of disease conditions, either grouped into lettered sections or as a flat
 * list of search results. onCreate loads every condition, or runs a search when the launching
 * intent carries a query. onNewIntent runs later searches and saves each query as a recent
 * suggestion. Both paths feed showResults, which sorts the list and picks the adapter from the
 * mode field, so mode must be set before it is called. Back from a search returns to the full
 * list, while back from a direct search leaves the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.Providers.SearchDiseaseSuggestionsProvider;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.IndexableStringAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.SymptomDiseaseAdapter;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;
import me.garsavio.GarsavioDoctorClassic.navigation.PinyinHelper;

public class AllDiseaseListActivity extends CYDoctorActivity {

    private ListViewBuilder listHolder;
    private GarsavioDatabase diseaseDb;
    private TextView searchBox;
    /**
     * Normal shows lettered sections. Search shows flat results, and back returns to the full
     * list. DirectSearch marks a search started by the launching intent, after which back leaves
     * the activity.
     */
    private DiseaseSearchMode mode = DiseaseSearchMode.Normal;

    private void searchDiseases(String query) {
        // Set before showResults so that the flat search adapter is chosen.
        mode = DiseaseSearchMode.Search;
        List<SymptomCondition> all = this.diseaseDb
                .searchConditions(query);
        showResults(all);
        searchBox.setText(query);

    }

    /**
     * Sorts the conditions in place, then builds the adapter for the current mode. The list state
     * becomes IDLE when the adapter has rows, and EMPTY with the no-content message otherwise,
     * which includes an empty input list.
     */
    private void showResults(List<SymptomCondition> all) {
        Collections.sort(all, new DiseaseComparator(AllDiseaseListActivity.this));
        SectionedListAdapter adapter;
        if (mode == DiseaseSearchMode.Normal) {
            adapter = new IndexableStringAdapter(this);
            if (all.size() > 0) {
                // Collects runs of consecutive conditions that share a first letter, and each run
                // becomes one section keyed by that letter. Letters A, A, B give section A with
                // two items and section B with one. A letter that reappears after a different
                // letter opens a second section with the same key.
                LinkedList<Object> tList = new LinkedList<Object>();

                String firstLetter = PinyinHelper.getFirstLetter(all.get(0).getName());
                tList.add(all.get(0));

                for (int i = 1; i < all.size(); i++) {
                    String f = PinyinHelper.getFirstLetter(all.get(i).getName());
                    if (firstLetter.equals(f)) {
                        tList.add(all.get(i));
                    } else {
                        adapter.addSection(firstLetter, tList);
                        tList.clear();
                        tList.add(all.get(i));
                        firstLetter = f;
                    }
                }

                // Adds the last run, which the loop never adds because no later letter change
                // follows it.
                if (tList.size() > 0) {
                    adapter.addSection(firstLetter, tList);
                }
            }

        } else {
            adapter = new SymptomDiseaseAdapter(this);
            adapter.addSection("", all);
        }
        listHolder.getListView().setAdapter(adapter);
        if (adapter.getCount() > 0) {
            listHolder.setState(LoadState.IDLE);
        } else {
            listHolder.setStateWithResId(LoadState.EMPTY, R.string.no_content);
        }
    }

    private void showAllDiseases() {
        List<SymptomCondition> all = this.diseaseDb.getConditions();
        showResults(all);
        // The full list has no query, so the box is cleared.
        searchBox.setText(null);
    }

    @Override
    public void onBackPressed() {
        // Only a search typed into the box returns to the full list. In Normal and DirectSearch
        // modes, back behaves as usual.
        if (mode == DiseaseSearchMode.Search) {
            mode = DiseaseSearchMode.Normal;
            searchBox.setText("");
            showAllDiseases();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.all_disease_list_view);
        this.titleBar.setTitle(getString(R.string.disease_lib));

        this.listHolder = new ListViewBuilder(this, null);
        this.listHolder.getListView().setIndexEnabled(true);
        this.listHolder.getListView().setFocusable(true);

        this.searchBox = (TextView) this.findViewById(R.id.search_disease);
        this.searchBox.setHint("搜索疾病");
        this.searchBox.setOnClickListener(new AllDiseaseListEntryListener(this));
        this.listHolder.getListView().setOnItemClickListener(new AllDiseaseItemClickListener(this));

        String query = "";
        Intent intent = getIntent();
        // A query passed with the intent starts a direct search
        if (intent.hasExtra(SearchManager.QUERY)) {
            // Surrounding spaces are trimmed, so a blank query shows the full list.
            query = intent.getStringExtra(SearchManager.QUERY).trim();
        }

        this.diseaseDb = GarsavioDatabase.getInstance(this);
        if (TextUtils.isEmpty(query)) {
            showAllDiseases();
        } else {
            searchDiseases(query);
            // Set after searchDiseases, which leaves the mode as Search. The results therefore use
            // the flat adapter, while back still leaves the activity.
            mode = DiseaseSearchMode.DirectSearch;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.diseaseDb.clearCache();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra(SearchManager.QUERY)) {
            String query = intent.getStringExtra(SearchManager.QUERY).trim();
            this.searchDiseases(query);

            // Each query that reaches here is saved to the recent search suggestions, with no
            // second line.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                    "me.garsavio.GarsavioDoctor.Providers.SearchDiseaseSuggestionsProvider",
                    SearchDiseaseSuggestionsProvider.MODE);
            suggestions.saveRecentQuery(query, null);
        }
    }
}
