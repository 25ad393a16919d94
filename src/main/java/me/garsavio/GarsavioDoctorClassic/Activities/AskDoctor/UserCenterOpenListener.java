/*
 * Click handler for AskDocResponseActivity that starts UserCenterActivity with an explicit intent.
 * It does not finish the response screen, so that screen stays on the back stack.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.UserCenterActivity;

final class UserCenterOpenListener implements View.OnClickListener {
    final AskDocResponseActivity activity;

    UserCenterOpenListener(AskDocResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, UserCenterActivity.class));
    }
}
