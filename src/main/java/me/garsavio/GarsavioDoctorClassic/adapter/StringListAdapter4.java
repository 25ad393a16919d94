/*
 * Shows the BodyPart entries of a sectioned list as text rows with each part's name, and can hide
 * the row's arrow image.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.BodyPart;

public final class StringListAdapter4 extends SectionedListAdapter {

    private boolean hideArrow = false;

    public StringListAdapter4(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object data, View convertView, ViewGroup parent) {
        BodyPart bodyPart = (BodyPart) data;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.string_list_view, parent, false);
            // The arrow is hidden only when a row is first inflated; reused rows keep whatever
            // arrow state they were created with.
            if (this.hideArrow)
                convertView.findViewById(R.id.go_image).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.text_view)).setText(bodyPart.name);
        return convertView;
    }
}
