/*
 * Timer task that shows the soft keyboard for the activity's editText when it runs; as a TimerTask
 * it runs on the Timer's thread, not the UI thread.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask
{
  final AskProblemActivity activity;

  ShowKeyboardTask(AskProblemActivity paramAskProblemActivity)
  {
    this.activity = paramAskProblemActivity;
  }

  @Override
  public final void run()
  {
    ((InputMethodManager)this.activity.editText.getContext().getSystemService("input_method")).showSoftInput(this.activity.editText, 0);
  }
}
