/*
 * Flips the enabled state of the agree_box view on each click, so one click disables an enabled
 * box and the next click enables it again.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class AgreeBoxToggleListener3
  implements View.OnClickListener
{
  final AskDoctorTypePayActivity activity;

  AgreeBoxToggleListener3(AskDoctorTypePayActivity paramAskDoctorTypePayActivity)
  {
    this.activity = paramAskDoctorTypePayActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The view is looked up again on every click instead of being cached.
    boolean bool = this.activity.findViewById(R.id.agree_box).isEnabled();
    this.activity.findViewById(R.id.agree_box).setEnabled(!bool);
  }
}
