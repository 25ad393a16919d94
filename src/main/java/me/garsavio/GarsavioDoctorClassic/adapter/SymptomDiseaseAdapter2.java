/*
 * Shows a SymptomCondition's name and description in a two-line row of a sectioned list.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;

public final class SymptomDiseaseAdapter2 extends SectionedListAdapter {
    public SymptomDiseaseAdapter2(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object input, View view, ViewGroup parent) {
        SymptomCondition data = (SymptomCondition) input;
        // A recycled view is reused, and both title and description are overwritten each bind, so
        // no text from an earlier condition remains.
        if (view == null) {
            view = this.inflater.inflate(R.layout.symptom_disease_list_view, parent, false);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(data.getName());
        TextView description = (TextView) view.findViewById(R.id.description);
        description.setText(data.getDescription());
        return view;
    }

}
