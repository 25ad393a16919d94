/*
 * Click handler that logs an IndexActivity analytics event naming InputSearchKnowledgeActivity as
 * the target. It then opens the knowledge search input screen through the launcher's default call
 * on IndexActivity2.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class IndexActivity2SearchClickListener implements View.OnClickListener {
    final IndexActivity2 activity;

    IndexActivity2SearchClickListener(IndexActivity2 onIndexActivity2) {
        activity = onIndexActivity2;
    }

    public final void onClick(View v) {
        Map<String, String> flurryParams = new HashMap<>();
        flurryParams.put("to", "InputSearchKnowledgeActivity");
        FlurryAgent.logEvent("IndexActivity", flurryParams);
        ActivityLauncher.startInputSearchKnowledgeDefault(this.activity);
    }
}
