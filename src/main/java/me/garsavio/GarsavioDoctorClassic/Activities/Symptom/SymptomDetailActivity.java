/*
 * Loads every condition for the symptom once, in onCreate, and keeps them in conditions. selectTab
 * then filters that list in memory, so switching tabs never reads the database again. The list
 * view's state follows the filter result: IDLE when there are rows, EMPTY with the no-content text
 * when there are none.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.SymptomDiseaseAdapter;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;

/**
 * Conditions linked to one symptom (extras "symptomId", "symptomName"), in four tabs: all, common,
 * pediatric and life-threatening, read from the category bits 1, 2 and 4.
 */
public class SymptomDetailActivity extends CYDoctorActivity {
    /**
     * The four tab views share one DetailTabClickListener.
     */
    View tabOne, tabTwo, tabThree, tabFour;
    SymptomDiseaseAdapter conditionList;
    private ListViewBuilder listView;
    /**
     * SymptomCondition items, loaded once and never reloaded.
     */
    private List conditions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptom_detail_view);
        this.titleBar.setTitle(getIntent().getStringExtra("symptomName"));
        // A missing symptomId extra is read as 0.
        this.conditions = GarsavioDatabase.getInstance(this).getConditionsForSymptom(getIntent().getIntExtra("symptomId", 0));

        this.tabOne = findViewById(R.id.tab_all);
        this.tabTwo = findViewById(R.id.tab_common);
        this.tabThree = findViewById(R.id.tab_pediatric);
        this.tabFour = findViewById(R.id.tab_dangerous);
        DetailTabClickListener tabListener = new DetailTabClickListener(this);
        this.tabOne.setOnClickListener(tabListener);
        this.tabTwo.setOnClickListener(tabListener);
        this.tabThree.setOnClickListener(tabListener);
        this.tabFour.setOnClickListener(tabListener);

        this.conditionList = new SymptomDiseaseAdapter(this);
        this.listView = new ListViewBuilder(this, null);
        this.listView.getListView().setAdapter(this.conditionList);
        this.listView.getListView().setOnItemClickListener(new SymptomDetailItemClickListener(this));
        // The all tab starts disabled, and it is the same tab that selectTab shows just below.
        this.tabOne.setEnabled(false);
        selectTab(R.id.tab_all);
    }

    /**
     * Shows the conditions of the tab: all of them, or those whose category has the tab's bit.
     */
    final void selectTab(int tabId) {
        // Bit 0, used for tab_all or any unknown id, means no filtering.
        int bit = 0;
        if (tabId == R.id.tab_common) {
            bit = 1;
        } else if (tabId == R.id.tab_pediatric) {
            bit = 2;
        } else if (tabId == R.id.tab_dangerous) {
            bit = 4;
        }
        List shown = new ArrayList();
        for (Object o : this.conditions) {
            SymptomCondition condition = (SymptomCondition) o;
            // Example: a category of 5 (bits 1 and 4) appears under common and dangerous but not
            // pediatric, because 5 & 2 is 0.
            if (bit == 0 || (condition.getCategory() & bit) != 0) {
                shown.add(condition);
            }
        }
        // The adapter is cleared first, so rows from the previous tab never stay.
        this.conditionList.clearSections();
        this.conditionList.addSection("", shown);
        if (shown.size() > 0) {
            this.listView.setState(LoadState.IDLE);
        } else {
            this.listView.setStateWithResId(LoadState.EMPTY, R.string.no_content);
        }
    }
}
