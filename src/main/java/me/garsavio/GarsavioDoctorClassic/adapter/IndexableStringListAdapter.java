/*
 * Shows the DrugItem entries of a sectioned list as single text rows, each holding the drug's
 * brand.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.DrugItem;

public final class IndexableStringListAdapter extends SectionedListAdapter {

    public IndexableStringListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object data, View convertView, ViewGroup parent) {
        DrugItem drugItem = (DrugItem) data;

        // Any non-null convertView is reused as given, so only views from this row layout should
        // come back here; the brand text is rebound on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.string_list_view_for_indexable_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_view)).setText(drugItem.brand);
        return convertView;
    }
}
