package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Passes the action button click on to the activity's showDatePicker step.
 */
final class InputProfileActionClickListener implements View.OnClickListener {

    final InputPatientProfileInfoActivity activity;

    InputProfileActionClickListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.showDatePicker();
    }
}
