/*
 * Renders the item rows of a sectioned list of DrugGroup entries, showing each group's brand in
 * one text cell.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.DrugGroup;

public final class IndexableStringAdapter2 extends SectionedListAdapter {
    public IndexableStringAdapter2(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object obj, View convertView, ViewGroup parent) {
        DrugGroup info = (DrugGroup) obj;
        // Any non-null recycled view here is already an item cell, because the base getView drops
        // title and footer views.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.string_list_view_for_indexable_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_view)).setText(info.brand);
        return convertView;
    }
}
