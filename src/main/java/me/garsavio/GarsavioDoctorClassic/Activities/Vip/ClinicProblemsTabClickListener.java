/*
 * Click handler that selects tab -1 with highlight slot 1. It paints tab_up_textView_1 white and
 * every id in idTabs grey, which is the reverse of what ClinicProblemsTabSelectListener does.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

final class ClinicProblemsTabClickListener implements View.OnClickListener {

	ClinicProblemsTabClickListener(ClinicProblemsActivity activity, int[] idTab) {
		this.owner = activity;
		this.idTabs = idTab;
	}
    final ClinicProblemsActivity owner;
    final int[] idTabs;

	@Override
    public void onClick(View v) {
        owner.highlightTab(1);
        owner.selectTab(-1);
        TextView tab= (TextView) owner.findViewById(R.id.tab_up_textView_1);
        // The color int -1 is 0xFFFFFFFF, which is opaque white.
        tab.setTextColor(-1);

        for (int i=0;i<idTabs.length;i++)
        {
            TextView tab2= (TextView) owner.findViewById(idTabs[i]);
            tab2.setTextColor(Color.parseColor("#4f5969"));
        }

	}
}
