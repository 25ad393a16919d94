/*
 * Keeps the activity's suggestText label in step with the rating bar by mapping each whole star
 * count to a word, from very dissatisfied at 1 to very satisfied at 5.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.RatingBar;

final class ClinicRemarkRatingListener implements RatingBar.OnRatingBarChangeListener {

    final ClinicRemarkActivity activity;

    ClinicRemarkRatingListener(ClinicRemarkActivity clinicRemarkActivity) {
        this.activity = clinicRemarkActivity;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The comparisons are exact, so a value such as 0 or 2.5 matches no branch and keeps the
        // old label. fromUser is ignored, so ratings set from code change the label too.
        if (rating == 1.0d) {
            this.activity.suggestText.setText("很不满意");
            return;
        }
        if (rating == 2.0d) {
            this.activity.suggestText.setText("不满意");
            return;
        }
        if (rating == 3.0d) {
            this.activity.suggestText.setText("一般");
        } else if (rating == 4.0d) {
            this.activity.suggestText.setText("满意");
        } else if (rating == 5.0d) {
            this.activity.suggestText.setText("很满意");
        }
    }
}
