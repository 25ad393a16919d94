package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Shows the uncollecting dialog and then starts the action that DeleteCollectListener later closes.
 */
final class ShowDialogThreeClickListener implements View.OnClickListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  ShowDialogThreeClickListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    activity = paramActivity;
  }

  @Override
  public final void onClick(View view)
  {
    // The dialog opens before the request, so a fast reply always has a dialog to dismiss.
    activity.showDialog(AskDocNodeDiseaseDetailFor39Activity.DIALOG_UNCOLLECTING);
    AskDocNodeDiseaseDetailFor39Activity.requestRemoveCollection(activity);
  }
}
