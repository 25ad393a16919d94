/*
 * Returns the city picked from a list to whichever activity started CitiesActivity for a result,
 * passing the city's name and id as extras and then closing the screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.database.City;

final class CitiesItemClickListener implements AdapterView.OnItemClickListener
{
    final CitiesActivity activity;

    CitiesItemClickListener(CitiesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The item is looked up by the row id cast to int, not by position; a null item leaves the
        // screen open with no result set.
        City city = (City)parent.getAdapter().getItem((int)id);
        Intent localIntent;
        if (city != null)
        {
            localIntent = new Intent();
            localIntent.putExtra("name", city.name);
            localIntent.putExtra("id", city.id);
            activity.setResult(Activity.RESULT_OK, localIntent);
            activity.finish();
        }
    }
}
