/*
 * Flips the avatar between its front and back view. It toggles activity.front, saves it, redraws
 * the layers, swaps the flip button's image and clears the front layer's bitmap.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class AvatarFlipClickListener implements View.OnClickListener {
    final AvatarActivity activity;

    AvatarFlipClickListener(AvatarActivity avataractivity) {
        this.activity = avataractivity;
    }

    public final void onClick(View view) {
        activity.front = !activity.front;
        // The new side (and the gender) is saved before the layers are redrawn.
        AvatarActivity.saveGenderAndSide(activity);
        activity.refreshLayers();
        // While the front is shown the button carries the button_back image; while the back is
        // shown it carries button_front.
        if (activity.front) {
            activity.findViewById(R.id.back_front).setBackgroundResource(R.drawable.button_back);
        } else {
            activity.findViewById(R.id.back_front).setBackgroundResource(R.drawable.button_front);
        }
        activity.frontLayer.setImageBitmap(null);
    }
}
