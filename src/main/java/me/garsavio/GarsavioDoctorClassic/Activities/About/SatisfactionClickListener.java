/*
 * Opens the score picker from the suggestion screen for a result, using REQ_SATISFACTION so the
 * suggestion screen's onActivityResult recognises the reply.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.content.Intent;
import android.view.View;

final class SatisfactionClickListener implements View.OnClickListener {
    final SuggestionActivity activity;

    SatisfactionClickListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, SatisfactionActivity.class), SuggestionActivity.REQ_SATISFACTION);
    }
}
