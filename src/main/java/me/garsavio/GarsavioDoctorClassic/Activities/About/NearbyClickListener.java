/*
 * Click handler for the About screen's nearby area; it starts the nearby medical resource screen
 * with an explicit intent built from the stored About activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.NearbyMedicalResourceActivity;

final class NearbyClickListener implements View.OnClickListener {
    final AboutActivity activity;

    NearbyClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, NearbyMedicalResourceActivity.class));
    }
}
