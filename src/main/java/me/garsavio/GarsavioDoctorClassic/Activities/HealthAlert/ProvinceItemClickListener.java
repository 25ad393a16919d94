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

    ProvinceItemClickListener(ProvincesActivity paramProvincesActivity, ArrayList paramArrayList)
    {
        activity = paramProvincesActivity;
        provinces = paramArrayList;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        Intent localIntent;
        if (paramInt < 1 + this.provinces.size()) {
            City city = (City)paramAdapterView.getAdapter().getItem((int)paramLong);
            localIntent = new Intent();
            localIntent.putExtra("name", city.name);
            localIntent.putExtra("id", city.id);
            this.activity.setResult(Activity.RESULT_OK, localIntent);
            this.activity.finish();
        }
        else
        {
            City province = (City)paramAdapterView.getAdapter().getItem((int)paramLong);
            Activity localActivity = this.activity;
            int provinceId = province.id;
            String provinceName = province.name;
            localIntent = new Intent(localActivity, CitiesActivity.class);
            localIntent.putExtra("provId", provinceId);
            localIntent.putExtra("provName", provinceName);
            localActivity.startActivityForResult(localIntent, 912);
        }
    }
}
