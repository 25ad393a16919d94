/*
 * Click handler on the About screen that passes the About activity to the launcher helper to open
 * the declaration screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DeclarationClickListener implements View.OnClickListener {
    final AboutActivity activity;

    DeclarationClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.startDeclaration(activity);
    }
}
