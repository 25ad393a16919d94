/*
 * Switches the avatar's gender, saves gender and side, redraws the layers and clears the front
 * layer. These are the same steps as a flip, except that the button image is left alone.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

final class AvatarToggleClickListener implements View.OnClickListener {
    final AvatarActivity activity;

    AvatarToggleClickListener(AvatarActivity avataractivity) {
        this.activity = avataractivity;
    }

    public final void onClick(View view) {
        activity.male = !activity.male;
        AvatarActivity.saveGenderAndSide(activity);
        activity.refreshLayers();
        activity.frontLayer.setImageBitmap(null);
    }
}
