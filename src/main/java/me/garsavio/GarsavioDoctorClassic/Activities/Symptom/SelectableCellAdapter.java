/*
 * Sectioned list adapter that draws each BodyPart row with one of two layouts. The body part whose
 * id equals selectedId gets the selected layout, and every other part gets the plain unselected
 * one. Each row shows the part's name.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;
import me.garsavio.GarsavioDoctorClassic.database.BodyPart;

public final class SelectableCellAdapter extends SectionedListAdapter {
    final SymptomListActivity activity;
    /**
     * Starts at 0, so a body part with id 0 is drawn as selected until setSelectedId changes it.
     */
    private int selectedId;

    public SelectableCellAdapter(SymptomListActivity symptomlistactivity, Context context) {
        super(context);
        selectedId = 0;
        activity = symptomlistactivity;
    }

    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewgroup) {
        BodyPart bodypart = (BodyPart) obj;
        if (bodypart.id == selectedId) {
            if (view != null) {
                // A recycled view is reused only when its root id shows it came from the layout
                // needed now; otherwise a new one is inflated. This way a selected row never
                // reuses an unselected cell, and the reverse.
                view = view.getId() != R.id.cell_sel ? inflater.inflate(R.layout.string_list_cell_selplain, viewgroup, false) : view;
            } else {
                view = inflater.inflate(R.layout.string_list_cell_selplain, viewgroup, false);
            }
        } else if (view != null) {
            view = view.getId() != R.id.cell_unsel ? inflater.inflate(R.layout.string_list_cell_unselplain, viewgroup, false) : view;
        } else {
            view = inflater.inflate(R.layout.string_list_cell_unselplain, viewgroup, false);
        }
        ((TextView) view.findViewById(R.id.text_view)).setText(bodypart.name);
        return view;
    }

    /**
     * Only stores the id; rows take the new look the next time getItemView builds them.
     */
    public final void setSelectedId(int i) {
        selectedId = i;
    }
}
