/*
 * Shows dialog 1 and then sends the request through PoiDetailActivity.requestCollect, so the
 * dialog is already up when the request begins.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class PoiDetailReloadClickListener
  implements View.OnClickListener
{
  final PoiDetailActivity activity;

  PoiDetailReloadClickListener(PoiDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.showDialog(1);
    PoiDetailActivity.requestCollect(this.activity);
  }
}
