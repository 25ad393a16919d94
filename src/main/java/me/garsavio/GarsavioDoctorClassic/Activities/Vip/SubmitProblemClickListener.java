/*
 * Sends the typed question on to the similar problems screen and closes this one.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SubmitProblemClickListener
  implements View.OnClickListener
{
  final AskProblemActivity activity;

  SubmitProblemClickListener(AskProblemActivity paramAskProblemActivity)
  {
    this.activity = paramAskProblemActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Trimming makes input of only spaces count as empty.
    String question = this.activity.editText.getText().toString().trim();
    if (question.length() == 0)
    {
      // Empty input shows a long toast and keeps the screen open for typing.
      Toast.makeText(this.activity, "请输入提问信息", Toast.LENGTH_LONG).show();
      return;
    }
    // The trimmed text is what gets passed on.
    ActivityLauncher.startSimilarProblems(this.activity, question);
    this.activity.finish();
  }
}
