/*
 * Shows DrugItem2 entries with a mark on the initially checked ones, and remaps positions so all
 * checked items come first and then the unchecked ones, each group in base order.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.DrugItem2;

public final class SymptomChooseAdapter extends SectionedListAdapter {
	public SymptomChooseAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getItemView(Object obj, View convertView, ViewGroup parent) {
		DrugItem2 item = (DrugItem2) obj;
		// Rows are reused without a holder; the mark uses INVISIBLE so the row keeps its layout
		// space.
		if(convertView == null) {
			convertView = this.inflater.inflate(R.layout.symptom_choose_list, parent, false);
		}

		((TextView) convertView.findViewById(R.id.title)).setText(item.getName());
		if (item.isInitialChecked()) {
			convertView.findViewById(R.id.select).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.select).setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	// Checked items are listed first, followed by the unchecked ones.
	@Override
	public final Object getItem(int position) {
		// A single counter runs through two passes: first over checked items, then over unchecked
		// ones. Example: base [A unchecked, B checked, C checked] maps 0 to B, 1 to C and 2 to A.
		// A position past the end returns null.
		int index = -1;
		for (int i = 0; i < this.getCount(); i++) {
			if (((DrugItem2) (super.getItem(i))).isInitialChecked()) {
				index++;
				if (index == position) {
					return super.getItem(i);
				}
			}
		}

		int j = 0;
		while (j < this.getCount()) {
			if (((DrugItem2) (super.getItem(j))).isInitialChecked()) {
				j++;
				continue;
			}

			index++;
			if (index == position) {
				return super.getItem(j);
			}
			j++;
		}

		return null;
	}
}
