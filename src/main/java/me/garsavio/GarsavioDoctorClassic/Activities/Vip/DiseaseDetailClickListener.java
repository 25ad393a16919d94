/*
 * Un-collect button handler: shows dialog 2, the same id that DiseaseDetailDeleteCallback
 * dismisses on error, and then calls removeFromCollection.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class DiseaseDetailClickListener
  implements View.OnClickListener
{
  final AskDocNodeDiseaseDetailActivity activity;

  DiseaseDetailClickListener(AskDocNodeDiseaseDetailActivity paramAskDocNodeDiseaseDetailActivity)
  {
    activity = paramAskDocNodeDiseaseDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    activity.showDialog(2);
    activity.removeFromCollection();
  }
}
