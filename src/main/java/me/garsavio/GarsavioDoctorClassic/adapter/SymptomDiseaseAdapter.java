/*
 * Renders the item rows of a sectioned list of SymptomCondition entries, each showing its name and
 * its alias.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;

public final class SymptomDiseaseAdapter extends SectionedListAdapter {
    public SymptomDiseaseAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object obj, View convertView, ViewGroup parent) {
        SymptomCondition data = (SymptomCondition) obj;
        if (convertView == null) {
            // Gets a LayoutInflater from the context's system service on each inflation instead of
            // using the inherited inflater. A recycled view is reused as is, because the base
            // getView has already dropped title and footer views.
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.symptom_disease_list_view, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(data.getName());
        ((TextView) convertView.findViewById(R.id.description)).setText(data.getAlias());
        return convertView;
    }
}
