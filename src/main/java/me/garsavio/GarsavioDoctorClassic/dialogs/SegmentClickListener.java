/*
 * Switches PaymentDialog between two modes: the left button selects 0 and any other view selects
 * 1. Tapping the mode already selected does nothing; otherwise the tabs and the date picker are
 * refreshed.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class SegmentClickListener implements View.OnClickListener {
    final PaymentDialog owner;

    SegmentClickListener(final PaymentDialog owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        int option = 1;
        if (view.getId() == R.id.left_btn) {
            option = 0;
        }

        if (owner.mode == option) {
            return;
        }

        owner.mode = option;
        owner.updateTabs();
        owner.updateDatePicker();
    }
}
