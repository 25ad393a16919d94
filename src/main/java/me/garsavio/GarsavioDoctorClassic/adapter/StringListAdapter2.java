/*
 * Renders the item rows of a sectioned list whose items are plain strings, one text cell per
 * string.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

public final class StringListAdapter2 extends SectionedListAdapter {
    public StringListAdapter2(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object obj, View convertView, ViewGroup parent) {
        String info = (String) obj;
        // A view is inflated only when none is given; the base getView has already dropped title
        // and footer views.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.string_list_view, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_view)).setText(info);
        return convertView;
    }
}
