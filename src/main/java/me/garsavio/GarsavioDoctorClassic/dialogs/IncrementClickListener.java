/*
 * Moves DoctorTimeDialog to the next day by raising dayIndex by one, then calls refreshDay so the
 * view matches the new index.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

final class IncrementClickListener implements View.OnClickListener {
    IncrementClickListener(DoctorTimeDialog owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        DoctorTimeDialog doctortimedialog = owner;
        doctortimedialog.dayIndex = doctortimedialog.dayIndex + 1;
        owner.refreshDay();
    }

    final DoctorTimeDialog owner;
}
