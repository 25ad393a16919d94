package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Clears focus from the date picker so the date being typed is committed before the activity's
 * saveProfile step runs.
 */
final class InputProfileClearFocusClickListener implements View.OnClickListener {

    final InputPatientProfileInfoActivity activity;

    InputProfileClearFocusClickListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This must come before saveProfile so that step sees the committed date.
        this.activity.datePicker.clearFocus();
        this.activity.saveProfile();
    }
}
