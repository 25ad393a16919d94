package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

final class DecrementClickListener implements View.OnClickListener {
    DecrementClickListener(DoctorTimeDialog owner) {
        this.owner = owner;
    }

    /**
     * Steps dayIndex back by one, then redraws through refreshDay.
     */
    public final void onClick(View v) {
        owner.dayIndex = owner.dayIndex - 1;
        owner.refreshDay();
    }

    final DoctorTimeDialog owner;
}
