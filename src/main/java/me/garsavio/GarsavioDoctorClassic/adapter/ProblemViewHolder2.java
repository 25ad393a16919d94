/*
 * Caches the child views of one problem list row so ProblemListAdapter3 can rebind a recycled row
 * by reading its tag instead of calling findViewById again.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

final class ProblemViewHolder2 {
  public TextView questionView;
  public TextView answerView;
  public TextView favorView;
  public TextView doctorNameView;
  public TextView timeView;
  public WebImageView portraitView;
  public View favorArea;
  public ImageView slashView;
  public TextView favorTextView;
  public ImageView micView;
  public TextView doctorTitleView;
  public TextView hospitalView;

  private ProblemViewHolder2() {
  }

  /**
   * The byte argument is ignored; callers in the package pass (byte) 0 to use the private
   * constructor.
   */
  ProblemViewHolder2(byte unused) {
    this();
  }
}
