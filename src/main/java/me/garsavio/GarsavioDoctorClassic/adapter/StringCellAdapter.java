/*
 * Shows a SymptomTerm's name in one text cell per row, choosing between two row layouts by a style
 * flag fixed at construction.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.SymptomTerm;

public final class StringCellAdapter extends SectionedListAdapter {
	private boolean plainStyle;
	
	public StringCellAdapter(Context context, boolean plainStyle) {
		super(context);
		this.plainStyle = plainStyle;
	}

	@Override
	public final View getItemView(Object input, View view, ViewGroup parent) {
		SymptomTerm data = (SymptomTerm) input;
		// Any recycled view is reused as-is. Since plainStyle never changes after construction,
		// all rows share one layout, and both layouts must contain text_view.
		if (view == null) {
			if (this.plainStyle) {
				view = this.inflater.inflate(R.layout.string_list_cell_plain, parent, false);
			} else {
				view = this.inflater.inflate(R.layout.string_list_view, parent, false);
			}
		}
		TextView textView = (TextView) view.findViewById(R.id.text_view);
		textView.setText(data.getName());
		return view;
	}
}
