/*
 * Shows dialog 2 and then sends the request through PoiDetailActivity.requestUncollect, so the
 * dialog is already up when the request begins.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class PoiDetailRetryClickListener
  implements View.OnClickListener
{
  final PoiDetailActivity activity;

  PoiDetailRetryClickListener(PoiDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.showDialog(2);
    PoiDetailActivity.requestUncollect(this.activity);
  }
}
