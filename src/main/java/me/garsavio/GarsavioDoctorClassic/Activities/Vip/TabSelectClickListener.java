/*
 * Click handler for one indexed tab: it highlights slot index + 2 and selects the tab index. It
 * colors that tab's text white and turns the other tabs and the reset tab gray.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

/**
 * ClinicDocRecommendsActivity
 */
final class TabSelectClickListener implements View.OnClickListener {

    final ClinicDocRecommendsActivity activity;
    final int[] tabIds;
    final int index;

    TabSelectClickListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity, int index, int[] iArr) {
        this.activity = clinicDocRecommendsActivity;
        this.index = index;
        this.tabIds = iArr;
    }

    @Override
    public final void onClick(View view) {
        // The + 2 keeps slot 1 for the reset tab; for example, index 0 highlights slot 2.
        ClinicDocRecommendsActivity.highlightTab(this.activity, this.index + 2);
        ClinicDocRecommendsActivity.selectTab(this.activity, this.index);
        // tabIds is walked by position, so index must match the tab's place in that array.
        for (int i = 0; i < this.tabIds.length; i++) {
            if (this.index != i) {
                ((TextView) this.activity.findViewById(this.tabIds[i])).setTextColor(Color.parseColor("#4f5969"));
            } else {
                ((TextView) this.activity.findViewById(this.tabIds[i])).setTextColor(-1);
            }
        }
        ((TextView) this.activity.findViewById(R.id.tab_up_textView_1)).setTextColor(Color.parseColor("#4f5969"));
    }
}
