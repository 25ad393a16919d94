package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Behaves the same as ShowDialogThreeClickListener: it shows the uncollecting dialog first and
 * then starts the delete action.
 */
final class ReloadDialogThreeClickListener implements View.OnClickListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  ReloadDialogThreeClickListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    activity = paramActivity;
  }

  @Override
  public final void onClick(View view)
  {
	activity.showDialog(AskDocNodeDiseaseDetailFor39Activity.DIALOG_UNCOLLECTING);
    // This runs after the dialog is shown so that DeleteCollectListener can dismiss it.
    AskDocNodeDiseaseDetailFor39Activity.requestRemoveCollection(activity);
  }
}
