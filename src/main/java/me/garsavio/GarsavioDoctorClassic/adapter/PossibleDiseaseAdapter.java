/*
 * Renders possible conditions as rows, each with a label, a detail text, a rounded percentage and
 * a bar whose length and color follow that percentage. Bar sizes scale with the width passed to
 * the constructor, relative to a base of 320.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.SymptomItem;

public final class PossibleDiseaseAdapter extends SectionedListAdapter {
    private int barMinWidth = 24;
    private int width = 0;

    public PossibleDiseaseAdapter(Context context, int width) {
        super(context);
        this.width = width;
        // Minimum bar length is 24 for every 320 of width; for example, width 480 gives 36.
        this.barMinWidth = (width * 24) / 320;
    }

    @Override
    public final View getItemView(Object obj, View convertView, ViewGroup parent) {
        SymptomItem item = (SymptomItem) obj;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.possible_disease_list_cell, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(item.text);
        ((TextView) convertView.findViewById(R.id.detail)).setText(item.value);
        // Adding 0.005 before scaling rounds to the nearest percent: weight 0.127 gives 13 and
        // weight 0.123 gives 12.
        int iPossibility = (int) (100.0d * (item.weight + 0.005d));
        // Zero is raised to 1, so a weight of 0.002 still shows as 1%.
        if (iPossibility == 0) {
            iPossibility = 1;
        }
        ((TextView) convertView.findViewById(R.id.probability)).setText(String.format("%d%%", new Object[]{Integer.valueOf(iPossibility)}));
        // bar width scales with the screen width, but never below the minimum
        int iBarWidth = (this.width * 300) * iPossibility / 32000;
        // With width 480, a value of 50 gives 480*300*50/32000 = 225, and a value of 1 gives 4,
        // which is raised to the minimum of 36.
        if (iBarWidth < this.barMinWidth) {
            iBarWidth = this.barMinWidth;
        }
        View bar = convertView.findViewById(R.id.possibility_bar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bar.getLayoutParams();
        layoutParams.width = iBarWidth;
        bar.setLayoutParams(layoutParams);
        // Color bands: 50 and above is high, 10 to 49 is medium, and below 10 is low.
        if (iPossibility >= 50) {
            bar.setBackgroundResource(R.drawable.possibility_high);
        } else if (iPossibility >= 10) {
            bar.setBackgroundResource(R.drawable.possibility_medium);
        } else {
            bar.setBackgroundResource(R.drawable.possibility_low);
        }
        return convertView;
    }
}
