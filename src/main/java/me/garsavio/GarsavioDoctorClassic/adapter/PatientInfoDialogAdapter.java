/*
 * Lists each PatientProfile as a "name, sex, age" line, followed by one extra add-item row.
 * getCount is items.size() plus one, and getView inflates the add layout when position equals
 * items.size(). Views are inflated fresh on every call with no parent, and items must not be null.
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

public final class PatientInfoDialogAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;

    public PatientInfoDialogAdapter(Context context, ArrayList items) {
    	this.context = context;
    	this.items = items;
    }

    public final int getCount() {
        return 1  + items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
    	// Example: two profiles give three rows, and position 2 is the add row.
    	if (position == items.size()) {
	    	convertView = LayoutInflater.from(context).inflate(R.layout.patient_info_add_item_view, null);
	    } else {
	        convertView = LayoutInflater.from(context).inflate(R.layout.patient_info_dialog_item_view, null);
	        ((TextView) convertView.findViewById(R.id.info)).setText(((PatientProfile)items.get(position)).name
	        														+",  "+((PatientProfile)items.get(position)).sex
	        														+",  " + ((PatientProfile)items.get(position)).age);
	    }
        return convertView;
    }

}
