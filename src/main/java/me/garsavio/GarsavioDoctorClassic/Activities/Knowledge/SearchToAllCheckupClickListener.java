/*
 * Tile handler that logs a Flurry event, then opens AllCheckupListActivity with an explicit
 * intent.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

final class SearchToAllCheckupClickListener
  implements View.OnClickListener
{
  final SearchKnowledgeActivity activity;

  SearchToAllCheckupClickListener(SearchKnowledgeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    HashMap params = new HashMap();
    params.put("to", "AllCheckupListActivity");
    // The event name is shared with the other SearchTo listeners; only the "to" parameter names
    // the destination.
    com.flurry.android.FlurryAgent.logEvent("SearchKnowledgeActivity", params);
    this.activity.startActivity(new Intent(this.activity, AllCheckupListActivity.class));
  }
}
