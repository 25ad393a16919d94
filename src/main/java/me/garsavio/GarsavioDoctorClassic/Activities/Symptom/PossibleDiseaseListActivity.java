/*
 * Shows the server's disease ranking for a symptom list and lets the user change its age, gender
 * and symptoms. Every change ends in reloadDiseases, which disables the three filter buttons and
 * sends one SymptomsRequest built from the current symptomIds, age and gender. The listeners
 * created in onCreate reach back into the package-visible fields and static helpers. For age,
 * onSliderReleased sets chosenAge from the label text, and confirmAge hides the panel and calls
 * updateAgeLabel. For symptoms, showOtherSymptoms fills the panel, collectFilters gathers the
 * checked items into pendingIds, hasAgeFilter tests them against symptomIds, and applyAgeFilter
 * copies them over.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.adapter.PossibleDiseaseAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.SymptomChooseAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.SymptomsRequest;
import me.garsavio.GarsavioDoctorClassic.database.DrugItem2;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;
import me.garsavio.GarsavioDoctorClassic.database.SymptomTerm;

/**
 * Possible diseases for the chosen symptoms (extra "symptomIds"), gender (extra "gender") and age,
 * as ranked by the server. The age panel holds a vertical slider; the symptom panel lists the
 * other symptoms the server names, to add to or drop from the query.
 */
public class PossibleDiseaseListActivity extends CYDoctorNetworkActivity {
    /**
     * Holds the age panel view (R.id.age_panel); confirmAge sets it to GONE.
     */
    View closedPanel;
    View symptomPanel;
    TextView ageButton;
    TextView ageLabel;
    TextView genderLabel;
    ListView checkList;
    SymptomChooseAdapter problemAdapter;
    PossibleDiseaseAdapter diseaseAdapter;
    PullRefreshHelper stateView;
    int slideMin = 0;
    /**
     * The slider's travel in pixels, computed in onCreate.
     */
    int slideMax;
    /**
     * Defaults to 1 when the intent has no gender; the label and updateGenderState treat only 2
     * differently.
     */
    int gender;
    /** The age sent with the query; 0 means any age. */
    int age = 0;
    /**
     * The age picked on the slider. It only becomes age inside updateAgeLabel, so a query runs
     * once per confirmed change, not on every slide.
     */
    int chosenAge = 0;
    ArrayList<Integer> symptomIds;
    /**
     * Null until collectFilters runs, so hasAgeFilter and applyAgeFilter need collectFilters to
     * have run first.
     */
    private ArrayList<Integer> pendingIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.possible_disease_list_view);
        this.titleBar.setTitle(getString(R.string.possible_disease_title));
        this.symptomIds = (ArrayList<Integer>) getIntent().getSerializableExtra("symptomIds");
        this.gender = getIntent().getIntExtra("gender", 1);

        this.closedPanel = findViewById(R.id.age_panel);
        this.symptomPanel = findViewById(R.id.symptom_panel);
        this.ageButton = (TextView) findViewById(R.id.set_age_button);
        this.ageLabel = (TextView) findViewById(R.id.age_label);
        this.genderLabel = (TextView) findViewById(R.id.gender_button);
        // The label is picked once here: one text for gender 2 and the other for any other value.
        this.genderLabel.setText(this.gender == 2 ? "\u5973" : "\u7537");
        // 200 density-independent pixels; at density 2.0 that is 400 px.
        this.slideMax = (int) (200 * getResources().getDisplayMetrics().density);

        this.ageButton.setOnClickListener(new AgeToggleClickListener(this));
        this.closedPanel.setOnClickListener(new AgeHideClickListener(this));
        // Giving the slider area its own click listener makes it clickable, so a tap inside it
        // stops there instead of reaching the age panel's hide listener.
        findViewById(R.id.age_slider_area).setOnClickListener(new AgeNoopClickListener(this));
        findViewById(R.id.age_slider).setOnTouchListener(new AgeSliderTouchListener(this));
        findViewById(R.id.age_ok).setOnClickListener(new DiseaseSubmitClickListener(this));
        this.genderLabel.setOnClickListener(new GenderToggleClickListener(this));
        findViewById(R.id.add_area).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
                symptomPanel.setVisibility(symptomPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Same effect as the slider area: the panel consumes its own taps.
        this.symptomPanel.setOnClickListener(new AreaNoopClickListener(this));
        findViewById(R.id.symptom_ok).setOnClickListener(new DiseaseFilterClickListener(this));

        this.checkList = (ListView) findViewById(R.id.symptom_check_list);
        this.problemAdapter = new SymptomChooseAdapter(this);
        this.checkList.setAdapter(this.problemAdapter);
        this.checkList.setOnItemClickListener(new BodyPartSelectClickListener(this));

        this.stateView = new PullRefreshHelper(this, new DiseaseRetryListener(this));
        this.diseaseAdapter = new PossibleDiseaseAdapter(this, getResources().getDisplayMetrics().widthPixels);
        this.stateView.getListView().setAdapter(this.diseaseAdapter);
        this.stateView.getListView().setOnItemClickListener(new DiseaseItemClickListener(this));
        // The first query goes out at once with age 0 and the intent's symptoms and gender.
        reloadDiseases();
    }

    /** Sends the query again with the current symptoms, age and gender. */
    final void reloadDiseases() {
        // The views are looked up by id here rather than through the fields; the filter controls
        // stay disabled while the request is out.
        findViewById(R.id.gender_button).setEnabled(false);
        findViewById(R.id.set_age_button).setEnabled(false);
        findViewById(R.id.add_area).setEnabled(false);
        this.stateView.setStateWithResId(LoadState.LOADING, R.string.loading);
        getRequestQueue().add(new SymptomsRequest(this.symptomIds, this.age, this.gender, new DiseaseLoadCallback(this)));
    }

    /** The gender button shows as selected for female. */
    final void updateGenderState() {
        this.genderLabel.setSelected(this.gender == 2);
    }

    /**
     * Puts the chosen age on the age button ("年龄" when any age) and queries again when it
     * changed.
     */
    final void updateAgeLabel() {
        this.ageButton.setText(this.chosenAge == 0 ? "\u5E74\u9F84" : this.chosenAge + "\u5C81");
        // Example: chosenAge 30 with age 0 sets age to 30 and queries again; confirming 30 a
        // second time only rewrites the text.
        if (this.chosenAge != this.age) {
            this.age = this.chosenAge;
            reloadDiseases();
        }
    }

    /** Reads the age shown on the slider label: "NN岁", or "全部" for any age. */
    static void onSliderReleased(PossibleDiseaseListActivity activity) {
        String text = activity.ageLabel.getText().toString();
        // Only text ending in the suffix is parsed, by dropping its last character; any other
        // label gives 0, meaning any age.
        activity.chosenAge = text.endsWith("\u5C81") ? Integer.parseInt(text.substring(0, text.length() - 1)) : 0;
    }

    static void confirmAge(PossibleDiseaseListActivity activity) {
        // The panel is hidden before updateAgeLabel can start a new query.
        activity.closedPanel.setVisibility(View.GONE);
        activity.updateAgeLabel();
    }

    /** Collects the checked symptoms of the panel: the query symptoms plus the added ones. */
    final void collectFilters() {
        // A new list on every call, so ids from an earlier pass never carry over.
        this.pendingIds = new ArrayList<Integer>();
        for (int i = 0; i < this.problemAdapter.getCount(); i++) {
            DrugItem2 item = (DrugItem2) this.problemAdapter.getItem(i);
            if (item.isInitialChecked()) {
                this.pendingIds.add(item.getId());
            }
        }
        this.symptomPanel.setVisibility(View.GONE);
    }

    /** Whether the collected symptoms differ from the ones last queried (and are not empty). */
    static boolean hasAgeFilter(PossibleDiseaseListActivity activity) {
        // ArrayList equality depends on order, so [3, 7] against [7, 3] counts as a change. An
        // all-unchecked panel returns false and leaves the query as it was.
        return activity.pendingIds.size() > 0 && !activity.pendingIds.equals(activity.symptomIds);
    }

    static void applyAgeFilter(PossibleDiseaseListActivity activity) {
        // The list object itself is shared. collectFilters always makes a new one, so later
        // collecting never alters symptomIds.
        activity.symptomIds = activity.pendingIds;
    }

    /**
     * Lists the query symptoms (checked) and the other symptoms the server names (unchecked), by
     * name from the local database.
     */
    static void showOtherSymptoms(PossibleDiseaseListActivity activity, List<Integer> others) {
        // A copy, so addAll does not grow symptomIds.
        ArrayList<Integer> all = new ArrayList<Integer>(activity.symptomIds);
        all.addAll(others);
        // Ids are joined with commas: [3, 7] plus [9] gives "3,7,9".
        List terms = GarsavioDatabase.getInstance(activity).getSymptomsByIds(TextUtils.join(",", all));
        List items = new ArrayList();
        for (Object o : terms) {
            SymptomTerm term = (SymptomTerm) o;
            // An item starts checked only when its sid is already one of the query symptoms.
            items.add(new DrugItem2(term.getSid(), term.getName(), activity.symptomIds.contains(term.getSid())));
        }
        // Replaces the old rows with one unnamed section.
        activity.problemAdapter.clearSections();
        activity.problemAdapter.addSection("", items);
    }
}
