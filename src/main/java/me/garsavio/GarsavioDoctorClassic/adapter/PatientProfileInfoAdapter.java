/*
 * Lists each PatientProfile's name and appends one bottom row, so the count is items.size() plus
 * one. getView picks the bottom layout at position items.size() and otherwise reads the profile
 * through getItem. convertView is never reused; every call inflates a new view.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfile;

public final class PatientProfileInfoAdapter extends BaseAdapter {

	private Context context;
    private ArrayList items;

	public PatientProfileInfoAdapter(Context context, ArrayList items) {
    	this.context = context;
    	this.items = items;
    }

	public final int getCount() {
		return 1 + items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// With an empty list, the only row is the bottom view at position 0.
		if (position == items.size()) {
	        convertView = LayoutInflater.from(context).inflate(R.layout.patient_profile_info_bottom_view, null);
	    } else {
	        convertView = LayoutInflater.from(context).inflate(R.layout.patient_profile_info_item_view, null);
	        ((TextView)convertView.findViewById(R.id.name)).setText(((PatientProfile)getItem(position)).name);
	    }

	    return convertView;
	}

}
