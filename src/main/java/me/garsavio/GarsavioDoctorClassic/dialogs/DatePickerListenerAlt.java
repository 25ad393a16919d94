/*
 * Stores each picker change as PaymentDialog's birth year, month and day; the month is shifted by
 * one, so picker month 0 is stored as 1.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.widget.DatePicker;

final class DatePickerListenerAlt implements DatePicker.OnDateChangedListener {
    final PaymentDialog owner;

    DatePickerListenerAlt(final PaymentDialog owner) {
        this.owner = owner;
    }

    public final void onDateChanged(DatePicker dp, int y, int m, int d) {
        owner.birthYear = y;
        owner.birthMonth = m + 1;
        owner.birthDay = d;
    }
}
