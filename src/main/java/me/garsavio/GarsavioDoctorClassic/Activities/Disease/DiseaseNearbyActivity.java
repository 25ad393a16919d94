/*
 * Lists a disease name followed by department names, each shown with a doctor suffix as a tappable
 * row. The disease comes from the "disease" extra. Departments come from "department0",
 * "department1" and onwards. The hospital and pharmacy areas get their own click listeners.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;

public class DiseaseNearbyActivity extends CYDoctorActivity {
    /**
     * Row order matches the order used at the index passed to each row's click listener.
     */
    private ArrayList diseaseNames = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_nearby_view);
        titleBar.setTitle(getString(R.string.disease_nearby_title));

        findViewById(R.id.hospital_area).setOnClickListener(new DiseaseNearbyLocateListener(this));
        findViewById(R.id.pharmacy_area).setOnClickListener(new DiseaseNearbyRefreshListener(this));

        LinearLayout doctorArea = (LinearLayout) findViewById(R.id.doctor_area);

        Bundle extras = getIntent().getExtras();
        String diseaseName = extras.getString("disease");
        // An empty or missing disease name is skipped, so the departments then start at index 0.
        if (!TextUtils.isEmpty(diseaseName)) {
            diseaseNames.add(diseaseName);
        }
        // Reads consecutive keys and stops at the first missing or empty one. For example, with
        // department0="A", department1="" and department2="B", only "A" is added.
        for (int i = 0; ; ++i) {
            String departmentName = extras.getString("department" + i);
            if (TextUtils.isEmpty(departmentName)) {
                break;
            }
            diseaseNames.add(departmentName);
        }

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        // n names produce n rows and n - 1 separators, because no separator follows the last row.
        for (int i = 0; i < diseaseNames.size(); ++i) {
            String name = (String) diseaseNames.get(i);
            View row = layoutInflater.inflate(R.layout.list_cell, null);
            ((TextView) row.findViewById(R.id.text_view)).setText(name + getString(R.string.doctor_professional));
            row.setOnClickListener(new DiseaseNearbyTagClickListener(this, name, i));
            doctorArea.addView(row);
            if (i < diseaseNames.size() - 1) {
                doctorArea.addView(layoutInflater.inflate(R.layout.list_cell_seperator, null));
            }
        }
    }
}
