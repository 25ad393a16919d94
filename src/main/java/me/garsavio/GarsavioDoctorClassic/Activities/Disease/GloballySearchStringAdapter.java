/*
 * Sectioned list adapter that shows each String item as one text row, reusing a recycled row when
 * one is given. The row is inflated against the parent but not attached to it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;

final class GloballySearchStringAdapter extends SectionedListAdapter {
	public GloballySearchStringAdapter(GloballySearchActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public final View getItemView(Object item, View convertView,
			ViewGroup parent) {
		// Any item that is not a String fails this cast.
		String text = (String)item;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.string_list_view, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text_view)).setText(text);
		return convertView;
	}
	
	final GloballySearchActivity activity;
}
