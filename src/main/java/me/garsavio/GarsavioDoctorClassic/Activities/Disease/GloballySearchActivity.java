/*
 * Searches the local database for conditions and symptoms matching a term passed as the intent's
 * data string. search runs for the launching intent and again from onNewIntent when the activity
 * receives another intent. It only runs when the action is "me.garsavio.ACTION.GLOBALSEARCH".
 * Results fill the adapter as a disease section followed by a symptom section, and
 * GloballySearchItemClickListener handles taps.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;
import me.garsavio.GarsavioDoctorClassic.database.SymptomTerm;

public class GloballySearchActivity extends CYDoctorActivity {
    /**
     * Both fields hold the latest result lists and are replaced on each search.
     */
    List diseases = null;
    List symptoms = null;
    private GloballySearchStringAdapter adapter;
    private GarsavioDatabase searchHelper;

    private void search(String term) {
        // Clears the previous results first, so two searches never mix.
        adapter.clearSections();
        diseases = searchHelper.searchConditions(term);
        ArrayList diseaseNames = new ArrayList(diseases.size());
        for (SymptomCondition t : (List<SymptomCondition>) diseases) {
            diseaseNames.add(t.getName());
        }
        // An empty result adds no section. If only symptoms match, for example, the list shows
        // just the symptom header and rows.
        if (diseaseNames.size() > 0) {
            adapter.addSection(getString(R.string.global_search_disease_title), diseaseNames);
        }
        symptoms = searchHelper.searchSymptoms(term);
        ArrayList symNames = new ArrayList(symptoms.size());
        for (SymptomTerm t : (List<SymptomTerm>) symptoms) {
            symNames.add(t.getName());
        }
        if (symNames.size() > 0) {
            adapter.addSection(getString(R.string.global_search_symptom_title), symNames);
        }
        // Must follow both addSection calls, so the list redraws once with the final sections.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.dept_doctor_list_activity_view);
        titleBar.setTitle(getString(R.string.global_search_activity_title));

        adapter = new GloballySearchStringAdapter(this, this);
        ListViewBuilder lvb = new ListViewBuilder(this, null);
        lvb.getListView().setAdapter(adapter);
        searchHelper = GarsavioDatabase.getInstance(this);
        // Any other action leaves the list empty.
        if ("me.garsavio.ACTION.GLOBALSEARCH".equals(getIntent().getAction()))
            search(getIntent().getDataString());
        lvb.getListView().setOnItemClickListener(new GloballySearchItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        // The same action check as onCreate. A reused activity re-runs the search with the new
        // term.
        if ("me.garsavio.ACTION.GLOBALSEARCH".equals(paramIntent.getAction()))
            search(paramIntent.getDataString());
    }
}
