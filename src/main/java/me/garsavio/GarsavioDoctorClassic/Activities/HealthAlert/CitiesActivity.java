/*
 * Shows the cities of one province as a single-section list. The province arrives as the
 * "provName" and "provId" extras and is looked up through GarsavioDatabase. Taps go to
 * CitiesItemClickListener, which receives this activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.adapter.SimpleStringListAdapter;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;
import me.garsavio.GarsavioDoctorClassic.database.City;

/**
 * Cities under specific province
 */
public class CitiesActivity extends CYDoctorActivity {
    /**
     * Initialize cities list
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simple_list_view);

        // The launching intent must carry extras; the province name and id are read from them
        // without defaults beyond getInt's 0.
        Bundle bundle =  getIntent().getExtras();
        String provName = bundle.getString("provName");
        int provId = bundle.getInt("provId");

        SimpleStringListAdapter adapter = new SimpleStringListAdapter(this);
        // A City object serves as the province key, because the database lookup takes a City and
        // only name and id are filled.
        City prov = new City();
        prov.name = provName;
        prov.id = provId;
        ArrayList<City> citiesInProv = GarsavioDatabase.getInstance(this).getCitiesByProvince(prov);
        // The single section is headed with the provinces string, not a city heading.
        adapter.addSection(getString(R.string.provinces), citiesInProv);

        // A null listener is passed, so this list has no retry action.
        ListViewBuilder listView = new ListViewBuilder(this, null);
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new CitiesItemClickListener(this));
        titleBar.setTitle(getString(R.string.choose_city_title));
    }

}
