package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Re-runs the activity's retry step on click.
 */
final class ChoosedDocRetryClickListener
  implements View.OnClickListener
{
  final AskChoosedDocPayActivity activity;

  ChoosedDocRetryClickListener(AskChoosedDocPayActivity paramAskChoosedDocPayActivity)
  {
    activity = paramAskChoosedDocPayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    AskChoosedDocPayActivity.access$800(activity);
  }
}
