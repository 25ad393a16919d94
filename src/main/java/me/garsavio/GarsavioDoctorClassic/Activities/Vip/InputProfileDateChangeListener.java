/*
 * Copies every date picker change into the visible birthdayText label and into the activity's
 * birthYear, birthMonth and birthDay fields, so the label and the fields always agree.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.DatePicker;

final class InputProfileDateChangeListener implements DatePicker.OnDateChangedListener {

    final InputPatientProfileInfoActivity activity;

    InputProfileDateChangeListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    @Override // android.widget.DatePicker.OnDateChangedListener
    public final void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based
        this.activity.birthdayText.setText(String.format("%d年%d月%d日", Integer.valueOf(year), Integer.valueOf(monthOfYear + 1), Integer.valueOf(dayOfMonth)));
        // birthMonth is stored one-based, like the label. For example, 5 March 1990 arrives as
        // monthOfYear 2, shows 1990年3月5日 and stores 3.
        this.activity.birthYear = year;
        this.activity.birthMonth = monthOfYear + 1;
        this.activity.birthDay = dayOfMonth;
    }
}
