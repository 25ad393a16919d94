package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Shows the collecting dialog and then starts the action that CollectListener later closes.
 */
final class ShowDialogOneClickListener implements View.OnClickListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  ShowDialogOneClickListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    activity = paramActivity;
  }

  @Override
  public final void onClick(View view)
  {
    // The dialog opens before the call so that the reply can dismiss it.
    activity.showDialog(AskDocNodeDiseaseDetailFor39Activity.DIALOG_COLLECTING);
    AskDocNodeDiseaseDetailFor39Activity.requestSaveCollection(activity);
  }
}
