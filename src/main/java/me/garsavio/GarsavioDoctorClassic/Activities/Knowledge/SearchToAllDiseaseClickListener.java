/*
 * Logs a Flurry event and then opens AllDiseaseListActivity, which is imported from the Disease
 * package rather than this one.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.Disease.AllDiseaseListActivity;

final class SearchToAllDiseaseClickListener
  implements View.OnClickListener
{
  final SearchKnowledgeActivity activity;

  SearchToAllDiseaseClickListener(SearchKnowledgeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    HashMap params = new HashMap();
    params.put("to", "AllDiseaseListActivity");
    // Same event name as the other SearchTo listeners; the "to" value identifies this destination.
    com.flurry.android.FlurryAgent.logEvent("SearchKnowledgeActivity", params);
    this.activity.startActivity(new Intent(this.activity, AllDiseaseListActivity.class));
  }
}
