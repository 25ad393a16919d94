/*
 * Sectioned list adapter that draws each item as a single text row showing a SymptomCondition's
 * name, and reuses the recycled row view when one is given.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;

final class DiseaseNameAdapter extends SectionedListAdapter {

	public DiseaseNameAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		// Every item must be a SymptomCondition, or this cast fails.
		SymptomCondition dis = (SymptomCondition) item;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.string_list_view, parent, false);
		}
		((TextView)convertView.findViewById(R.id.text_view)).setText(dis.getName());
		
		return convertView;
	}
	
}
