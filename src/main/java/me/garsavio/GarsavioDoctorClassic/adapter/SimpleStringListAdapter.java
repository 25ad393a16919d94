/*
 * Shows the City entries of a sectioned list as single text rows, each holding the city's name.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.City;

public final class SimpleStringListAdapter extends SectionedListAdapter {

    public SimpleStringListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object data, View convertView, ViewGroup parent) {
        City c = (City) data;

        // Any non-null convertView is reused without checking its layout; only the text is
        // rebound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.string_list_view, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.text_view)).setText(c.name);
        return convertView;
    }
}
