/*
 * Click handler for the reset tab: it highlights tab slot 1, selects tab -1, makes
 * tab_up_textView_1 white (-1 is Color.WHITE) and colors every id in tabIds gray #4f5969.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

/**
 * ClinicDocRecommendsActivity
 */
final class TabResetClickListener implements View.OnClickListener {

    final ClinicDocRecommendsActivity activity;
    final int[] tabIds;

    TabResetClickListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity, int[] iArr) {
        this.activity = clinicDocRecommendsActivity;
        this.tabIds = iArr;
    }

    @Override
    public final void onClick(View view) {
        // Slot 1 belongs to the reset tab. TabSelectClickListener uses index + 2 for the other
        // tabs, so tab 0 is slot 2.
        ClinicDocRecommendsActivity.highlightTab(this.activity, 1);
        ClinicDocRecommendsActivity.selectTab(this.activity, -1);
        ((TextView) this.activity.findViewById(R.id.tab_up_textView_1)).setTextColor(-1);
        for (int i = 0; i < this.tabIds.length; i++) {
            ((TextView) this.activity.findViewById(this.tabIds[i])).setTextColor(Color.parseColor("#4f5969"));
        }
    }
}
