/*
 * Stores each picker change as PaymentDialog's pregnancy year, month and day, shifting the
 * zero-based month, so picker month 11 becomes 12.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.widget.DatePicker;

final class DatePickerListener implements DatePicker.OnDateChangedListener {
    final PaymentDialog owner;

    DatePickerListener(final PaymentDialog owner) {
        this.owner = owner;
    }

    public final void onDateChanged(DatePicker dp, int y, int m, int d) {
        owner.pregnancyYear = y;
        owner.pregnancyMonth = m + 1;
        owner.pregnancyDay = d;
    }
}
