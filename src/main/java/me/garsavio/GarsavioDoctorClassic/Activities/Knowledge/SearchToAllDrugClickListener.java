/*
 * Logs a Flurry event and then starts AllDrugListActivity from this package through an explicit
 * intent.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

final class SearchToAllDrugClickListener
  implements View.OnClickListener
{
  final SearchKnowledgeActivity activity;

  SearchToAllDrugClickListener(SearchKnowledgeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    HashMap params = new HashMap();
    params.put("to", "AllDrugListActivity");
    // The "to" entry is the only parameter, and it names the target screen under the shared event
    // name.
    com.flurry.android.FlurryAgent.logEvent("SearchKnowledgeActivity", params);
    this.activity.startActivity(new Intent(this.activity, AllDrugListActivity.class));
  }
}
