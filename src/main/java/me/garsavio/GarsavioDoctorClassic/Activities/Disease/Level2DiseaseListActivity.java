/*
 * Shows a list of sub-diseases parsed from the "diseaseList" extra, a JSON array of [id, name]
 * pairs. Each pair becomes a SymptomCondition in one untitled adapter section. A ListViewBuilder
 * shows the list, with Level2DiseaseItemClickListener handling taps.
 */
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_detail_view);
        titleBar.setTitle("细分疾病");
        DiseaseNameAdapter adapter = new DiseaseNameAdapter(this);
        // The extras must be non-null. Without the "diseaseList" key, the list stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("diseaseList")) {
            String diseaseListStr = extras.getString("diseaseList");
            ArrayList diseases = new ArrayList();
            try {
                JSONArray pairs = new JSONArray(diseaseListStr);
                // For example, [[12,"A"],[13,"B"]] gives two entries: id 12 named A and id 13
                // named B.
                for (int i = 0; i < pairs.length(); ++i) {
                    JSONArray category = pairs.getJSONArray(i);
                    SymptomCondition disease = new SymptomCondition();
                    disease.setId(category.getInt(0));
                    disease.setName(category.getString(1));
                    diseases.add(disease);
                }
                // Added only after the whole array parses. If any pair is malformed, the exception
                // skips this line and no rows are shown.
                adapter.addSection("", diseases);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ListViewBuilder listViewBuilder = new ListViewBuilder(this, null);
        listViewBuilder.getListView().setAdapter(adapter);
        listViewBuilder.getListView().setOnItemClickListener(new Level2DiseaseItemClickListener(this));
    }
}
