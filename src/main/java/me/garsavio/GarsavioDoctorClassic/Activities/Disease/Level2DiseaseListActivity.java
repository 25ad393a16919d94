package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;

import org.json.JSONArray;
import org.json.JSONException;

public class Level2DiseaseListActivity extends CYDoctorActivity {
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.disease_detail_view);
        titleBar.setTitle("细分疾病");
        DiseaseNameAdapter localDiseaseNameAdapter = new DiseaseNameAdapter(this);
        Bundle localBundle = getIntent().getExtras();
        // Without "diseaseList" the adapter stays empty and an empty list is shown.
        if (localBundle.containsKey("diseaseList")) {
            String diseaseListStr = localBundle.getString("diseaseList");
            ArrayList localArrayList = new ArrayList();
            try {
                // Expects an array of [id, name] pairs, e.g. [[12,"X"],[15,"Y"]] gives two rows
                // with ids 12 and 15.
                JSONArray localJSONArray = new JSONArray(diseaseListStr);
                for (int i = 0; i < localJSONArray.length(); ++i) {
                    JSONArray category = localJSONArray.getJSONArray(i);
                    SymptomCondition disease = new SymptomCondition();
                    disease.setId(category.getInt(0));
                    disease.setName(category.getString(1));
                    localArrayList.add(disease);
                }
                // The section is added only after every entry parses; one bad entry throws before
                // this point and leaves the list empty.
                localDiseaseNameAdapter.addSection("", localArrayList);
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
        ListViewBuilder listViewBuilder = new ListViewBuilder(this, null);
        listViewBuilder.getListView().setAdapter(localDiseaseNameAdapter);
        listViewBuilder.getListView().setOnItemClickListener(new Level2DiseaseItemClickListener(this));
    }
}
