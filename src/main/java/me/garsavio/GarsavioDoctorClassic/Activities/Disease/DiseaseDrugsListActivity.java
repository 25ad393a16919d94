/*
 * Shows the drugs passed as a JSON string in the drugs extra, in one untitled section of a
 * PossibleDiseaseAdapter sized to the screen width. Each element is an array read by position as
 * id, name, code and score; for example, [7, "a", "b", 0.8] gives id 7 and score 0.8.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.database.ScoredItem;

import org.json.JSONArray;
import org.json.JSONException;

public class DiseaseDrugsListActivity extends CYDoctorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.disease_drugs_list_view);
        ArrayList<ScoredItem> drugs = new ArrayList<ScoredItem>();
        String json = this.getIntent().getExtras().getString("drugs");
        // A JSONException ends parsing at the bad element, and drugs read before it are still
        // shown.
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONArray data = array.getJSONArray(i);
                ScoredItem item = new ScoredItem();
                item.id = data.getInt(0);
                item.name = data.getString(1);
                item.code = data.getString(2);
                item.score = data.getDouble(3);
                drugs.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PossibleDiseaseAdapter adapter = new PossibleDiseaseAdapter(this, this.getWindowManager()
                .getDefaultDisplay().getWidth());
        adapter.addSection("", drugs);
        ListViewBuilder lh = new ListViewBuilder(this, null);
        lh.getListView().setAdapter(adapter);
        // The click listener is given the adapter as well as the activity.
        lh.getListView().setOnItemClickListener(new DrugItemClickListener(this, adapter));
        this.titleBar.setTitle("用药情况");

    }

}
