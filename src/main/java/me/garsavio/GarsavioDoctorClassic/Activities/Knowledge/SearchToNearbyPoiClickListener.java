/*
 * Logs a Flurry event and opens the nearby screen through ActivityLauncher.startNearbyPoiType1.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.view.View;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SearchToNearbyPoiClickListener
  implements View.OnClickListener
{
  final SearchKnowledgeActivity activity;

  SearchToNearbyPoiClickListener(SearchKnowledgeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    HashMap params = new HashMap();
    params.put("to", "NearbyPoiActivity");
    com.flurry.android.FlurryAgent.logEvent("SearchKnowledgeActivity", params);
    // The launcher variant, not the logged "to" value, is what separates this listener from
    // SearchToNearbyPoiAltClickListener.
    ActivityLauncher.startNearbyPoiType1(this.activity);
  }
}
