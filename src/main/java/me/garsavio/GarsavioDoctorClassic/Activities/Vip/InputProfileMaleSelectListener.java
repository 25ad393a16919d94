/*
 * Selects male in the two-area gender toggle. It sets the activity's isMale flag, gives the male
 * area the selected state and white text, and gives the female area black text.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class InputProfileMaleSelectListener implements View.OnClickListener {

    final InputPatientProfileInfoActivity activity;

    InputProfileMaleSelectListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every call writes the same values, so repeated taps change nothing.
        // InputProfileFemaleSelectListener sets the exact opposite state.
        this.activity.isMale = true;
        this.activity.maleArea.setSelected(true);
        this.activity.femaleArea.setSelected(false);
        this.activity.maleText.setTextColor(this.activity.getResources().getColor(R.color.text_white));
        this.activity.femaleText.setTextColor(this.activity.getResources().getColor(R.color.text_black));
    }
}
