/*
 * Toggles the age panel. Opening shows the panel and changes the age button's text. Closing hides
 * it and calls updateAgeLabel, as AgeHideClickListener does.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

final class AgeToggleClickListener implements View.OnClickListener {
    final PossibleDiseaseListActivity activity;

    AgeToggleClickListener(PossibleDiseaseListActivity possiblediseaselistactivity) {
        this.activity = possiblediseaselistactivity;
    }

    public final void onClick(View view) {
        if (activity.closedPanel.getVisibility() == View.GONE) {
            activity.closedPanel.setVisibility(View.VISIBLE);
            // The current button text is copied into ageLabel only when it differs from the
            // button's fixed starting literal.
            if (!activity.ageButton.getText().toString().equals("\u5E74\u9F84")) {
                activity.ageLabel.setText(activity.ageButton.getText());
            }
            activity.ageButton.setText("\u786E\u5B9A");
        } else {
            activity.closedPanel.setVisibility(View.GONE);
            activity.updateAgeLabel();
        }
    }
}
