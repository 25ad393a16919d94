/*
 * Fixed two-row adapter whose rows are the two Chinese labels returned by getItem, each shown in
 * the text view of string_list_view.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

public final class NearbyCategoryAdapter extends InflaterAdapter {
    public NearbyCategoryAdapter(Context context) {
        super(context);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // The count is fixed at 2, and getItem returns the second label for every position other
        // than 0.
        return 2;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return position == 0 ? "附近医院" : "附近药店";
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        String itemData = (String) getItem(position);
        if (convertView == null) {
            // A recycled view is reused as is, because every row shares one layout and only its
            // text changes.
            convertView = this.inflater.inflate(R.layout.string_list_view, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_view)).setText(itemData);
        return convertView;
    }
}
