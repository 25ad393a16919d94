/*
 * Swaps the placeholder edit panel for the real one, focuses the input, raises the soft keyboard
 * and scrolls the problem list to its last row.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ProblemInputFocusListener
  implements View.OnClickListener
{
  final AskDoctorProblemActivity activity;

  ProblemInputFocusListener(AskDoctorProblemActivity paramAskDoctorProblemActivity)
  {
    this.activity = paramAskDoctorProblemActivity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.editPanelFake.setVisibility(View.GONE);
    this.activity.editPanel.setVisibility(View.VISIBLE);
    this.activity.inputEditText.requestFocus();
    ((InputMethodManager)this.activity.inputEditText.getContext().getSystemService("input_method")).showSoftInput(this.activity.inputEditText, 0);
    // getCount() - 1 selects the last row of the adapter, so the end of the list shows beside the
    // open input.
    this.activity.pullToRefreshListView.getListView().setSelection(this.activity.problemAdapter.getCount() - 1);
  }
}
