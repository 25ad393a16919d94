/*
 * Makes the checkup screen's search box open the knowledge search screen with "checkup", one of
 * the scope keys InputSearchKnowledgeActivity knows.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class CheckupSearchClickListener implements View.OnClickListener {

    final AllCheckupListActivity activity;

    CheckupSearchClickListener(AllCheckupListActivity allCheckupListActivity) {
        activity = allCheckupListActivity;
    }

    public final void onClick(View v) {
        ActivityLauncher.startInputSearchKnowledge(activity, "checkup");
    }

}
