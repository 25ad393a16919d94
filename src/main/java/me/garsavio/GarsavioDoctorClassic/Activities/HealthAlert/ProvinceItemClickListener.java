/*
 * Handles taps in the province picker: rows up to and including index provinces.size() are
 * returned straight to the caller as a name and id, and later rows open CitiesActivity for that
 * entry with request code 912, so the choice returns to ProvincesActivity as an activity result.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.database.City;

final class ProvinceItemClickListener implements AdapterView.OnItemClickListener
{
    final ProvincesActivity activity;
    final ArrayList provinces;

    ProvinceItemClickListener(ProvincesActivity activity, ArrayList provinces)
    {
        this.activity = activity;
        this.provinces = provinces;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent localIntent;
        // Example: with 3 entries in provinces, positions 0 to 3 return at once and position 4
        // onward drill down.
        if (position < 1 + this.provinces.size()) {
            City city = (City)parent.getAdapter().getItem((int)id);
            localIntent = new Intent();
            localIntent.putExtra("name", city.name);
            localIntent.putExtra("id", city.id);
            this.activity.setResult(Activity.RESULT_OK, localIntent);
            this.activity.finish();
        }
        else
        {
            // Both branches fetch the row by its id cast to int, while the split between them is
            // decided by position.
            City province = (City)parent.getAdapter().getItem((int)id);
            Activity activity = this.activity;
            int provinceId = province.id;
            String provinceName = province.name;
            localIntent = new Intent(activity, CitiesActivity.class);
            localIntent.putExtra("provId", provinceId);
            localIntent.putExtra("provName", provinceName);
            activity.startActivityForResult(localIntent, 912);
        }
    }
}
