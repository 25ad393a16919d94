package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Behaves the same as ShowDialogOneClickListener: it shows the collecting dialog first and then
 * starts the same activity action.
 */
final class ReloadDialogOneClickListener implements View.OnClickListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;

  ReloadDialogOneClickListener(AskDocNodeDiseaseDetailFor39Activity paramActivity)
  {
    activity = paramActivity;
  }

  @Override
  public final void onClick(View view)
  {
	  activity.showDialog(AskDocNodeDiseaseDetailFor39Activity.DIALOG_COLLECTING);
	  // This runs after the dialog is shown so that CollectListener can dismiss it.
	  AskDocNodeDiseaseDetailFor39Activity.requestSaveCollection(activity);
  }
}
