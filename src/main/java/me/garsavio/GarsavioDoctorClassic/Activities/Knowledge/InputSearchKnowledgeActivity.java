/*
 * Runs a scoped knowledge search: the user picks a scope and types a word, and the request goes
 * out through the activity's scheduler, with results handled by InputSearchLoadCallback. Before
 * any search, the list shows recent queries read from PrefStore. search() clears showHistory, and
 * SearchRetryListener checks that flag to decide whether retry reloads history or repeats the
 * search. The scope picker is a dialog whose nine buttons are bound by index to three parallel
 * arrays of view ids, labels and scope keys, and the launching intent's "type" extra can preselect
 * one of them. The listener classes read and write the package-private fields directly, so those
 * fields are the shared state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.SearchHistoryAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.SearchKnowledgeAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.SearchKnowledgeAdapter2;
import me.garsavio.GarsavioDoctorClassic.api.request.SearchAllRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.SearchResult;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;

public class InputSearchKnowledgeActivity extends CYDoctorNetworkActivity {

    EditText searchInput;

    /**
     * The last trimmed word submitted by the search button or the retry listener.
     */
    String lastQuery;

    ListViewBuilder resultsView;

    /**
     * Scope key sent with each request; it stays "all" until the picker or the "type" extra
     * changes it.
     */
    String searchScope = "all";

    SearchKnowledgeAdapter2 historyAdapter;

    ArrayList recentQueries;

    /**
     * True while the list shows recent queries; disableHistory clears it at the first real search.
     */
    boolean showHistory = true;

    SearchKnowledgeAdapter suggestionAdapter;

    SearchHistoryAdapter resultAdapter;

    Dialog searchDialog;

    TextView searchTypeText;

    /**
     * Refreshes recentQueries from preferences. onCreate must call it before building the adapter
     * that lists those queries.
     */
    final void loadRecentQueries() {
        PrefStore prefs = new PrefStore(this);
        recentQueries = prefs.getSearchKnowledge();
    }

    // Shows the search scope picker as a popup near the top-left corner.
    static void showSearchTypeDialog(InputSearchKnowledgeActivity activity) {
        activity.searchDialog = new Dialog(activity);
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = mInflater.inflate(
                R.layout.search_knowledge_dialog_view, null);
        activity.searchDialog.setContentView(dialogView);
        activity.searchDialog.setCanceledOnTouchOutside(true);
        Window window = activity.searchDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        DisplayMetrics dm = new DisplayMetrics();
        Display d = activity.getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        // The margins move the popup 10 px right and 10 px up. Its width is two thirds of the
        // screen width, e.g. 1080 px gives 720 px.
        params.setMargins(10, -10, 0, 0);
        params.width = dm.widthPixels * 2 / 3;
        dialogView.setLayoutParams(params);
        // Buttons are bound after inflation, so each listener is attached to this dialog's own
        // views.
        activity.bindTypeClicks(dialogView);
        activity.searchDialog.show();
    }

    static void search(InputSearchKnowledgeActivity activity, String word) {
        // The keyboard is hidden first, even when the word is empty and only a toast is shown.
        // Callers pass a trimmed word, so input that is only whitespace counts as empty.
        InputMethodManager imm = (InputMethodManager) activity.searchInput
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        if (word.length() == 0) {
            Toast.makeText(activity, "请输入查找信息", Toast.LENGTH_SHORT).show();
        } else {
            // Dropping the adapter and leaving history mode before the request means a later retry
            // repeats this search instead of reloading history.
            activity.resultsView.getListView().setAdapter(null);
            disableHistory(activity);
            activity.resultsView.setStateWithResId(LoadState.LOADING,
                    R.string.pull_to_refresh_refreshing_label);
            HashMap<String, String> params = new HashMap();
            params.put("scope", activity.searchScope);
            params.put("word", word);
            // The analytics event carries the same scope and word as the request.
            FlurryAgent.logEvent("GlobalSearch", params);
            // The word goes to the callback as well as the request, and the scope is the one
            // current at the moment of the call.
            SearchAllRequest req = new SearchAllRequest(
                    activity.searchScope, word, new InputSearchLoadCallback(activity,
                            word));
            activity.getScheduler().sendOperation(req);
        }
    }

    /**
     * Adds the query to the stored recent knowledge searches in PrefStore.
     */
    static void saveRecentQuery(InputSearchKnowledgeActivity activity, String query) {
        new PrefStore(activity).addSearchKnowledge(query);
    }

    // Turns off the recent-query list and returns the value assigned.
    static boolean disableHistory(InputSearchKnowledgeActivity activity) {
        activity.showHistory = false;
        return false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_search_knowledge_view);
        searchInput = (EditText) findViewById(R.id.edit_text);
        searchTypeText = (TextView) findViewById(R.id.search_type_text);
        findViewById(R.id.search_type).setOnClickListener(new SearchTypeClickListener(this));
        findViewById(R.id.search_button).setOnClickListener(new SearchButtonClickListener(this));
        // Retry on this list is handled by SearchRetryListener, which depends on showHistory.
        resultsView = new ListViewBuilder(this, new SearchRetryListener(this));
        // Must come before the adapter below, which is built from recentQueries.
        loadRecentQueries();
        resultsView.getListView().setSelector(android.R.color.transparent);
        // Always-scroll transcript mode keeps the list scrolled to its newest rows as data is
        // added.
        resultsView.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        historyAdapter = new SearchKnowledgeAdapter2(this);
        // The list starts on the recent-query adapter; search() detaches it when a search begins.
        resultAdapter = new SearchHistoryAdapter(this, recentQueries);
        resultsView.getListView().setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
        resultsView
                .getListView()
                .setOnItemClickListener(new InputSearchItemClickListener(this));
        Bundle params = getIntent().getExtras();
        // A "type" extra equal to one of typeKeys selects that scope and shows its label. An
        // unknown or missing type keeps "all" and leaves the label as it is.
        if (params != null && params.containsKey("type")) {
            String paramType = params.getString("type");
            for (int i = 0; i < typeKeys.length; ++i) {
                if (paramType.equals(typeKeys[i])) {
                    searchTypeText.setText(typeLabels[i]);
                    searchScope = typeKeys[i];
                    break;
                }
            }
        }
    }

    /**
     * typeViewIds, typeLabels and typeKeys are parallel arrays: index i ties a dialog button to
     * its label and scope key. For example, index 6 is the checkup button, its label and the
     * "checkup" key. All three must keep the same order and length.
     */
    final int[] typeViewIds = { R.id.search_disease, R.id.search_doctor,
            R.id.search_symptom, R.id.search_hospital, R.id.search_problem,
            R.id.search_news, R.id.search_checkup, R.id.search_drug,
            R.id.search_all };

    final String[] typeLabels = { "疾病", "医生", "症状", "医院", "问答", "资讯",
            "化验", "药品", "全部" };

    final String[] typeKeys = { "disease", "doctor", "symptom", "hospital",
            "problem", "news", "checkup", "drug", "all" };

    SearchResult searchRequest;

    final void bindTypeClicks(View parent) {
        // Covers indices 0 to 8, the nine entries of each array. Adding a scope means raising this
        // bound as well.
        for (int i = 0; i <= 8; ++i) {
            parent.findViewById(typeViewIds[i]).setOnClickListener(
                    new SearchFilterMenuClickListener(this, i));
        }
    }

}
