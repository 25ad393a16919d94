/*
 * Lets the user pick a city from a hot-cities section and a provinces section, and returns the
 * chosen name and id. Taps go to ProvinceItemClickListener with the hot cities list. The city list
 * screen is expected to return under request code 912, and its result is passed on as this
 * screen's result.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.adapter.SimpleStringListAdapter;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;
import me.garsavio.GarsavioDoctorClassic.database.City;

/**
 * Province list
 */

public class ProvincesActivity extends CYDoctorActivity {
	// pass the selected city back to the caller
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 912 with RESULT_OK is handled; its name and id are copied into a new result
		// intent before finishing. The superclass is called in every case.
		if (requestCode == 912 && resultCode == Activity.RESULT_OK)
		{
			Bundle b = data.getExtras();
			String cityName = b.getString("name");
			int cityId = b.getInt("id");
			Intent i = new Intent();
			i.putExtra("name", cityName);
			i.putExtra("id", cityId);
			setResult(Activity.RESULT_OK, i);
			finish();	
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Initialize province list
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.simple_list_view);
		
		SimpleStringListAdapter adapter = new SimpleStringListAdapter(this);
		
		// Hot cities fill the first section.
		ArrayList<City> hotCities = GarsavioDatabase.getInstance(this).getHotCities();
		adapter.addSection(getString(R.string.hot_cities), hotCities);

		ArrayList<City> regionCities = GarsavioDatabase.getInstance(this).getRegionCities();
		// A municipality entry with id 11 is put at index 0 of the provinces section.
		City municipality = new City();
		municipality.name = getString(R.string.municipality);
		municipality.id = 11;
		regionCities.add(0, municipality);
		adapter.addSection(getString(R.string.provinces), regionCities);
		
		ListViewBuilder listView = new ListViewBuilder(this, null);
		listView.getListView().setAdapter(adapter);
		// The listener receives hotCities so it can tell which list a tapped item came from.
		listView.getListView().setOnItemClickListener(new ProvinceItemClickListener(this, hotCities));
		titleBar.setTitle(getString(R.string.choose_city_title));
	}
}
