/*
 * Renders the item rows of a sectioned doctor list, filling each cell with a DoctorBrief's name
 * and title; section titles and footers are drawn by the base adapter.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.d.DoctorBrief;

public final class DoctorListAdapter extends SectionedListAdapter {
    public DoctorListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object obj, View convertView, ViewGroup parent) {
        DoctorBrief data = (DoctorBrief) obj;
        // Any recycled view that gets here is an item cell, because the base getView drops title
        // and footer views first.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.doctor_list_view, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(data.name);
        ((TextView) convertView.findViewById(R.id.title)).setText(data.title);
        return convertView;
    }
}
