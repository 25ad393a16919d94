/*
 * Click handler on the About screen that opens the team page by passing the About activity to the
 * launcher helper.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class TeamClickListener implements View.OnClickListener {
    final AboutActivity activity;

    TeamClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.startTeam(activity);
    }
}
