/*
 * Shows every checkup record from CheckupDatabase as a list split into sections by pinyin initial,
 * with a side index. When a new intent brings a "query" extra, the list switches to search
 * results. loadList and the search path both end in displayList, which sorts with
 * CheckupComparator, cuts runs of equal initials into adapter sections and sets the list's load
 * state. searchMode records whether search results are showing, so onBackPressed can restore the
 * full list instead of leaving. A tapped row opens its checkup page through
 * CheckupItemClickListener, and the database cache is cleared in onDestroy.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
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
import me.garsavio.GarsavioDoctorClassic.adapter.IndexableStringListAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;
import me.garsavio.GarsavioDoctorClassic.database.CheckupDatabase;
import me.garsavio.GarsavioDoctorClassic.database.DrugItem;
import me.garsavio.GarsavioDoctorClassic.navigation.PinyinHelper;

public class AllCheckupListActivity extends CYDoctorActivity {

    /**
     * Null until a search arrives; only the Search value makes back restore the full list.
     */
    private DiseaseSearchMode searchMode;

    private CheckupDatabase checkupCache;

    private ListViewBuilder contentView;

    private TextView searchBox;

    private List checkupList;

    /**
     * Sorts the given list in place, so the caller's list is reordered. Grouping assumes the sort
     * leaves equal initials next to each other; e.g. brands with initials A, A, B become section
     * "A" with two rows and section "B" with one.
     */
    private void displayList(final List drugList2) {
        Collections.sort(drugList2, new CheckupComparator(this));
        SectionedListAdapter adapter = new IndexableStringListAdapter(
                this);
        if (drugList2.size() > 0) {
            // Consecutive items with the same initial form one section.
            List list = new LinkedList();
            String prevKey = PinyinHelper
                    .getFirstLetter(((DrugItem) drugList2.get(0)).brand);
            list.add(drugList2.get(0));
            for (int i = 1; i < drugList2.size(); ++i) {
                String key = PinyinHelper
                        .getFirstLetter(((DrugItem) drugList2.get(i)).brand);
                if (prevKey.equals(key))
                    list.add(drugList2.get(i));
                else {
                    // A new initial closes the running section under the previous key before the
                    // next run starts.
                    adapter.addSection(prevKey, list);
                    list.clear();
                    list.add(drugList2.get(i));
                    prevKey = key;
                }
            }
            // The last run never meets a different key inside the loop, so it is added here.
            if (list.size() > 0)
                adapter.addSection(prevKey, list);
        }
        contentView.getListView().setAdapter(adapter);
        // An empty input list leaves the adapter with no rows, so the no-content state is shown
        // instead of an empty list.
        if (adapter.getCount() > 0)
            contentView.setState(LoadState.IDLE);
        else
            contentView.setStateWithResId(LoadState.EMPTY, R.string.no_content);
    }

    private void loadList() {
        checkupList = checkupCache.getCheckups();
        displayList(checkupList);
    }

    public void onBackPressed() {
        // In search mode, back only returns to the full list; in any other mode it falls through
        // to the default action.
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
        searchBox.setText("搜索化验检查");
        searchBox.setOnClickListener(new CheckupSearchClickListener(this));
        titleBar.setTitle("化验检查");
        contentView = new ListViewBuilder(this, null);
        contentView.getListView().setIndexEnabled(true);
        contentView.getListView().setFocusable(true);
        // The database must be fetched before loadList, which reads the checkups from it.
        checkupCache = CheckupDatabase.getInstance(this);
        loadList();
        contentView.getListView().setOnItemClickListener(
                new CheckupItemClickListener(this));
    }

    protected void onDestroy() {
        super.onDestroy();
        // Releases the database cache once the screen is destroyed.
        checkupCache.clearCache();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying "query" switch to search; any other intent leaves the current list
        // as it is.
        if (intent.hasExtra("query")) {
            String query = intent.getStringExtra("query").trim();
            searchMode = DiseaseSearchMode.Search;
            displayList(checkupCache.searchCheckups(query));
            searchBox.setText(query);
            // Stores the trimmed query in the recent-search suggestions provider under the given
            // authority and mode.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
                    this,
                    "me.garsavio.GarsavioDoctor.Providers.SearchDiseaseSuggestionsProvider",
                    SearchDiseaseSuggestionsProvider.MODE);
            suggestions.saveRecentQuery(query, null);
        }
    }

}
