package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.database.City;

final class CitiesItemClickListener implements AdapterView.OnItemClickListener
{
    final CitiesActivity activity;

    CitiesItemClickListener(CitiesActivity paramCitiesActivity)
    {
        activity = paramCitiesActivity;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        City localCity = (City)paramAdapterView.getAdapter().getItem((int)paramLong);
        Intent localIntent;
        if (localCity != null)
        {
            localIntent = new Intent();
            localIntent.putExtra("name", localCity.name);
            localIntent.putExtra("id", localCity.id);
            activity.setResult(Activity.RESULT_OK, localIntent);
            activity.finish();
        }
    }
}
