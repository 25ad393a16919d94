/*
 * Shows each item, expected to be a String, as a single text cell in a sectioned list.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

public final class StringListAdapter3 extends SectionedListAdapter {
    public StringListAdapter3(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object input, View view, ViewGroup parent) {
        String data = (String) input;
        // A recycled view is reused as-is, so only text_view is rewritten; a non-String item fails
        // the cast above.
        if (view == null) {
            view = this.inflater.inflate(R.layout.string_list_view, parent, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.text_view);
        textView.setText(data);
        return view;
    }

}
