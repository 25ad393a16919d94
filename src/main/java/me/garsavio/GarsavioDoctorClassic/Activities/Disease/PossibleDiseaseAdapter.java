/*
 * Draws scored disease candidates as rows showing a name, a code, a percentage and a colored bar
 * whose width grows with the percentage. Widths scale from a 320-unit reference to the width given
 * at construction.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;
import me.garsavio.GarsavioDoctorClassic.database.ScoredItem;

final class PossibleDiseaseAdapter extends SectionedListAdapter {
	public PossibleDiseaseAdapter(Context context, int width) {
		super(context);
		this.width = width;
		// Example: a width of 640 gives a minimum bar width of 48.
		this.minBarWidth  = 24 * width / 320;
	}
	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		ScoredItem s = (ScoredItem)item;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.possible_disease_list_cell, parent, false);
		}
		TextView title = ((TextView)convertView.findViewById(R.id.title));
		title.setText(s.name);
		TextView detail = ((TextView)convertView.findViewById(R.id.detail));
		detail.setText(s.code);
		// Adding 0.005 rounds the score to the nearest percent, so 0.237 gives 24. A result of 0
		// is raised to 1 so that no row shows 0%.
		int probability = (int)((s.score+0.005) * 100);
		if (probability == 0) probability = 1;
		String probabilityText = String.format("%d%%", probability);
		((TextView)convertView.findViewById(R.id.probability)).setText(probabilityText);
		// This equals width*probability*3/320. With width 320 and 50 percent it gives 150.
		// Multiplying before dividing keeps integer precision.
		int probabilityWidth = width*300*probability/32000;
		if (probabilityWidth < minBarWidth) {
			probabilityWidth = minBarWidth;
		}
		View possibilityBar = convertView.findViewById(R.id.possibility_bar);
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)possibilityBar.getLayoutParams();
		layout.width = probabilityWidth;
		possibilityBar.setLayoutParams(layout);
		// 50 and above uses the high drawable, 10 to 49 uses medium, and anything lower uses low.
		if (probability >= 50) {
			possibilityBar.setBackgroundResource(R.drawable.possibility_high);
		} else if (probability >= 10) {
			possibilityBar.setBackgroundResource(R.drawable.possibility_medium);
		} else {
			possibilityBar.setBackgroundResource(R.drawable.possibility_low);
		}
		return convertView;
	}
	private int width = 0;
	private int minBarWidth = 24;
}
