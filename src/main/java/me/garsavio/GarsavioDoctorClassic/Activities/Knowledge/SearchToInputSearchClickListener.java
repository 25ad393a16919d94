/*
 * Logs a Flurry event and opens the input search screen through
 * ActivityLauncher.startInputSearchKnowledgeDefault rather than a direct intent.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.view.View;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SearchToInputSearchClickListener
  implements View.OnClickListener
{
  final SearchKnowledgeActivity activity;

  SearchToInputSearchClickListener(SearchKnowledgeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    HashMap params = new HashMap();
    params.put("to", "InputSearchKnowledgeActivity");
    // Shares its event name with the other SearchTo listeners; the "to" value tells them apart.
    com.flurry.android.FlurryAgent.logEvent("SearchKnowledgeActivity", params);
    ActivityLauncher.startInputSearchKnowledgeDefault(this.activity);
  }
}
