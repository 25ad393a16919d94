/*
 * Stores where layer2 was touched, as the view's own x and y, in lastSelectedIndex and
 * lastSelectedOffset, where AvatarPointClickListener reads them.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.MotionEvent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class AvatarTouchListener implements View.OnTouchListener {
    final AvatarActivity activity;

    AvatarTouchListener(AvatarActivity avataractivity) {
        this.activity = avataractivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (view.getId() == R.id.layer2) {
            activity.lastSelectedIndex = (int) motionevent.getX();
            activity.lastSelectedOffset = (int) motionevent.getY();
        }
        // Returning false lets the view still handle the touch, so its click handling can run
        // afterwards.
        return false;
    }
}
