/*
 * Flips the enabled state of the agree box view in the payment activity each time the bound view
 * is clicked.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class AgreeBoxToggleListener implements View.OnClickListener
{
  final AskChoosedDocPayActivity activity;

  AgreeBoxToggleListener(AskChoosedDocPayActivity paramAskChoosedDocPayActivity)
  {
    this.activity = paramAskChoosedDocPayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The new state is the negation of the current one, so two clicks bring the box back to where
    // it started.
    boolean enabled = this.activity.findViewById(R.id.agree_box).isEnabled();
    this.activity.findViewById(R.id.agree_box).setEnabled(!enabled);
  }
}
