package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

final class DecrementClickListener implements View.OnClickListener {
    DecrementClickListener(DoctorTimeDialog owner) {
        this.owner = owner;
    }

    /**
     * Calls refreshDay before the decrement, so the redraw sees dayIndex as it was before this
     * click.
     */
    public final void onClick(View v) {
        owner.refreshDay();
        owner.dayIndex = owner.dayIndex - 1;
    }

    final DoctorTimeDialog owner;
}
