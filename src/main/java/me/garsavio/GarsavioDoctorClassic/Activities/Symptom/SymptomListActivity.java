/*
 * Lists symptoms from the local database, grouped under their initial-letter labels, in one of two
 * modes chosen in onCreate. With a query extra it searches, hides the body-part column and saves
 * the query for suggestions. Without one it lists symptoms for bodyPart and gender. Every refill
 * goes through showSymptoms, which also marks bodyPart in the side column, so bodyPart must be set
 * before the call. Tapping a symptom starts PossibleDiseaseListActivity with that single symptom
 * id and this gender.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.Providers.SearchSymptomSuggestionsProvider;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.StringCellAdapter;
import me.garsavio.GarsavioDoctorClassic.database.BodyPart;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;
import me.garsavio.GarsavioDoctorClassic.database.SymptomTerm;

/**
 * Symptoms of one body part (extra "bodyPart", -1 for all) for a gender (extra "gender", 1 male,
 * 2 female), or the symptoms matching extra "query". The side column switches the body part; a
 * tapped symptom opens the possible diseases for it.
 */
public class SymptomListActivity extends CYDoctorActivity {
    /** Body parts shown in the side column, in body order. */
    static final String ALL_PARTS = "0,1,3,4,5,22,19,2,6,7,8,9,10,11,12,13,14,15,16,17,18";

    /**
     * -1 when the intent names no part; side-column taps overwrite it.
     */
    int bodyPart;
    /**
     * Defaults to 1 and is passed on to both the body-part queries and the disease screen.
     */
    int gender;
    private ListViewBuilder symptomList;
    private StringCellAdapter symptomAdapter;
    private SelectableCellAdapter partAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptom_list_view);
        this.titleBar.setTitle(getString(R.string.symptom_list_title));
        this.titleBar.setRightSearchButton(new SymptomSearchClickListener(this));
        findViewById(R.id.add_symptom).setOnClickListener(new SymptomAddClickListener(this));

        this.bodyPart = getIntent().getIntExtra("bodyPart", -1);
        this.gender = getIntent().getIntExtra("gender", 1);

        this.symptomAdapter = new StringCellAdapter(this, false);
        this.symptomList = new ListViewBuilder(this, null);
        // Turns on the list's index, which the letter sections in showSymptoms feed.
        this.symptomList.getListView().setIndexEnabled(true);
        this.symptomList.getListView().setAdapter(this.symptomAdapter);
        this.symptomList.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The row at the tapped position is cast to SymptomTerm, the type showSymptoms
                // puts in this adapter.
                openPossibleDiseases((SymptomTerm) symptomAdapter.getItem(position));
            }
        });

        ListView parts = (ListView) findViewById(R.id.body_part_list);
        this.partAdapter = new SelectableCellAdapter(this, this);
        this.partAdapter.addSection("", GarsavioDatabase.getInstance(this).getBodyPartsByIds(ALL_PARTS));
        parts.setAdapter(this.partAdapter);
        parts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // bodyPart is updated before showSymptoms so the column highlights the part just
                // tapped.
                bodyPart = ((BodyPart) partAdapter.getItem(position)).id;
                showSymptoms(GarsavioDatabase.getInstance(SymptomListActivity.this).getSymptomsByBody(bodyPart, gender));
            }
        });

        String query = getIntent().getStringExtra("query");
        if (query != null) {
            parts.setVisibility(View.GONE);
            // The query is trimmed once for the search and again for the suggestion, so "  cough "
            // is stored as "cough".
            showSymptoms(GarsavioDatabase.getInstance(this).searchSymptoms(query.trim()));
            // The searched word is kept for the next search's suggestions.
            new SearchRecentSuggestions(this, "me.garsavio.GarsavioDoctor.Providers.SearchSymptomSuggestionsProvider",
                    SearchSymptomSuggestionsProvider.MODE).saveRecentQuery(query.trim(), null);
        } else {
            // A negative bodyPart hides the column; any other value slides it in.
            if (this.bodyPart < 0) {
                parts.setVisibility(View.GONE);
            } else {
                parts.startAnimation(new SlideAnimation(parts, true));
            }
            showSymptoms(GarsavioDatabase.getInstance(this).getSymptomsByBody(this.bodyPart, this.gender));
        }
    }

    /**
     * Sorts by initial letter and puts each letter in its own section; the side column marks the
     * current body part.
     */
    final void showSymptoms(List symptoms) {
        // The current part is marked first, so the column matches even when the list comes back
        // empty.
        this.partAdapter.setSelectedId(this.bodyPart);
        this.partAdapter.notifyDataSetChanged();
        // Sorts the caller's list in place. The grouping below needs rows with equal labels to sit
        // next to each other.
        Collections.sort(symptoms, new SymptomPinyinComparator(this));
        this.symptomAdapter.clearSections();
        List section = new ArrayList();
        for (int i = 0; i < symptoms.size(); i++) {
            SymptomTerm term = (SymptomTerm) symptoms.get(i);
            // A section is closed when the label changes. With labels A, A, B, the two A rows go
            // under "A" at i = 2, and the B row is added after the loop.
            if (i > 0 && !term.getLabel().equals(((SymptomTerm) symptoms.get(i - 1)).getLabel())) {
                this.symptomAdapter.addSection(((SymptomTerm) symptoms.get(i - 1)).getLabel(), section);
                section.clear();
            }
            section.add(term);
        }
        // The last group has no following label to close it, so it is added here; an empty list
        // adds no section.
        if (section.size() > 0) {
            this.symptomAdapter.addSection(((SymptomTerm) symptoms.get(symptoms.size() - 1)).getLabel(), section);
        }
        // IDLE when any row exists, otherwise the EMPTY state with the no-content text.
        if (this.symptomAdapter.getCount() > 0) {
            this.symptomList.setState(LoadState.IDLE);
        } else {
            this.symptomList.setStateWithResId(LoadState.EMPTY, R.string.no_content);
        }
    }

    final void openPossibleDiseases(SymptomTerm term) {
        Intent intent = new Intent(this, PossibleDiseaseListActivity.class);
        // The disease screen starts with a list holding this one symptom id.
        ArrayList<Integer> ids = new ArrayList<Integer>();
        ids.add(term.getSid());
        intent.putExtra("symptomIds", ids);
        intent.putExtra("gender", this.gender);
        startActivity(intent);
    }
}
