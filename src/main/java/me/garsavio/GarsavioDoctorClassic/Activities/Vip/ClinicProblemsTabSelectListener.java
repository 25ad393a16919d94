/*
 * Click handler for the tab at index within idTab. It highlights slot index + 2 and selects tab
 * index. It paints that tab's text white and paints tab_up_textView_1 and every other id in idTab
 * grey.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

final class ClinicProblemsTabSelectListener implements View.OnClickListener {

	ClinicProblemsTabSelectListener(ClinicProblemsActivity activity, int tabIndex, int[] idTabs) {
		this.owner = activity;
		this.index = tabIndex;
		this.idTab = idTabs;
	}
    final ClinicProblemsActivity owner;
    final int[] idTab;
    final int index;

	@Override
    public void onClick(View v) {
        // The highlight slot is shifted by two; for example, index 0 highlights slot 2, while
        // ClinicProblemsTabClickListener uses slot 1.
        owner.highlightTab(index + 2);
		owner.selectTab(index);

        for (int i=0;i<this.idTab.length;i++)
        {
            // If index lies outside idTab, no tab in the loop turns white.
            if (index!=i)
            {
                TextView tv= (TextView) owner.findViewById(idTab[i]);
                tv.setTextColor(Color.parseColor("#4f5969"));
            } else {
                TextView tv= (TextView) owner.findViewById(idTab[i]);
                tv.setTextColor(-1);

            }

        } TextView  tv=(TextView) owner.findViewById(R.id.tab_up_textView_1);
        tv.setTextColor(Color.parseColor("#4f5969"));
	}
}
