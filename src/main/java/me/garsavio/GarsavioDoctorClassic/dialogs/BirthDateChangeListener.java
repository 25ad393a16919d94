/*
 * Copies each picker change into the dialog's year, month and day, turning the picker's zero-based
 * month into 1 to 12, so picker month 0 is stored as 1.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.widget.DatePicker;

final class BirthDateChangeListener implements DatePicker.OnDateChangedListener {
    final BirthDateDialog owner;

    BirthDateChangeListener(final BirthDateDialog owner) {
        this.owner = owner;
    }

    public final void onDateChanged(DatePicker dp, int y, int m, int d) {
        owner.year = y;
        owner.month = m + 1;
        owner.day = d;
    }
}
