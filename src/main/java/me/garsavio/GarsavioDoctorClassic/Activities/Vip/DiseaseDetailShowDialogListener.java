/*
 * Collect button handler: shows dialog 1 and then calls addToCollection, mirroring
 * DiseaseDetailClickListener, which uses dialog 2 and removeFromCollection.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class DiseaseDetailShowDialogListener
  implements View.OnClickListener
{
  final AskDocNodeDiseaseDetailActivity activity;

  DiseaseDetailShowDialogListener(AskDocNodeDiseaseDetailActivity paramAskDocNodeDiseaseDetailActivity)
  {
    activity = paramAskDocNodeDiseaseDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    activity.showDialog(1);
    activity.addToCollection();
  }
}
