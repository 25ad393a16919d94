/*
 * Logs a Flurry event and then opens AvatarActivity, which comes from the Symptom package.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.Symptom.AvatarActivity;

final class SearchToAvatarClickListener
  implements View.OnClickListener
{
  final SearchKnowledgeActivity activity;

  SearchToAvatarClickListener(SearchKnowledgeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    HashMap params = new HashMap();
    params.put("to", "AvatarActivity");
    // Logging happens before startActivity, so the event is recorded even if the launch throws.
    com.flurry.android.FlurryAgent.logEvent("SearchKnowledgeActivity", params);
    this.activity.startActivity(new Intent(this.activity, AvatarActivity.class));
  }
}
