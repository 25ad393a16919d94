/*
 * Button listener holding the AskChoosedDocPayActivity it was built with; each click passes that
 * activity to the static payWithBalance helper and keeps no state between clicks.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Pays with the user's balance on click.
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
    AskChoosedDocPayActivity.payWithBalance(activity);
  }
}
