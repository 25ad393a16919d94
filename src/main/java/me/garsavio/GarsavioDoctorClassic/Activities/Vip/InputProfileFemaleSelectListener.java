/*
 * Selects female in the two-area gender toggle. It clears the activity's isMale flag, gives the
 * female area the selected state and white text, and gives the male area black text.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class InputProfileFemaleSelectListener implements View.OnClickListener {

    final InputPatientProfileInfoActivity activity;

    InputProfileFemaleSelectListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every call sets the same values, so repeated taps leave the state unchanged.
        // InputProfileMaleSelectListener writes the exact opposite.
        this.activity.isMale = false;
        this.activity.maleArea.setSelected(false);
        this.activity.femaleArea.setSelected(true);
        this.activity.maleText.setTextColor(this.activity.getResources().getColor(R.color.text_black));
        this.activity.femaleText.setTextColor(this.activity.getResources().getColor(R.color.text_white));
    }
}
