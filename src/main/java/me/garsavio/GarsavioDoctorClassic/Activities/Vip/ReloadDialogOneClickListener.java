package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Behaves the same as ShowDialogOneClickListener: it shows dialog 1 first and then starts the same
 * activity action.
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
	  activity.showDialog(1);
	  // This runs after showDialog(1) so that CollectListener can dismiss that dialog.
	  AskDocNodeDiseaseDetailFor39Activity.requestSaveCollection(activity);
  }
}
