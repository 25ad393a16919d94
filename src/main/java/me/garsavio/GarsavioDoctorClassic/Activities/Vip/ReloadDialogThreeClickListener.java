package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Behaves the same as ShowDialogThreeClickListener: it shows dialog 3 first and then starts the
 * delete action.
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
	activity.showDialog(3);
    // This runs after showDialog(3) so that DeleteCollectListener can dismiss that dialog.
    AskDocNodeDiseaseDetailFor39Activity.requestRemoveCollection(activity);
  }
}
