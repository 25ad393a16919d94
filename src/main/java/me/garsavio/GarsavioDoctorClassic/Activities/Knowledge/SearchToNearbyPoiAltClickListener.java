/*
 * Logs a Flurry event and opens the nearby screen through ActivityLauncher.startNearbyPoiType2.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.view.View;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SearchToNearbyPoiAltClickListener
  implements View.OnClickListener
{
  final SearchKnowledgeActivity activity;

  SearchToNearbyPoiAltClickListener(SearchKnowledgeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    HashMap params = new HashMap();
    // This "to" value is the same as the one in SearchToNearbyPoiClickListener, so the event alone
    // does not show which of the two launchers ran.
    params.put("to", "NearbyPoiActivity");
    com.flurry.android.FlurryAgent.logEvent("SearchKnowledgeActivity", params);
    ActivityLauncher.startNearbyPoiType2(this.activity);
  }
}
