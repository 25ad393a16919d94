/*
 * Opens the suggestion screen from About through the launcher helper, passing 4 and 0 as its two
 * numeric arguments.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SuggestionClickListener implements View.OnClickListener {
    final AboutActivity activity;

    SuggestionClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.startSuggestionForResult(activity, 4, 0);
    }
}
