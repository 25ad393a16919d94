/*
 * A footer for the pull-up lists that inflates xlistview_footer and exposes its content view's
 * layout params as the values those lists drive. The bottom margin grows as the user pulls and is
 * animated back to 0. setState chooses between the ready hint, the progress bar and the normal
 * hint. hideContent and showContent collapse the content to zero height or restore wrap-content.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

public class XListViewFooter extends RelativeLayout
{
  private Context context;
  private View contentView;
  private View progressBar;
  private TextView hintView;

  public XListViewFooter(Context context)
  {
    super(context);
    init(context);
  }

  public XListViewFooter(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  private void init(Context context2)
  {
	this.context = context2;
    // Inflating with no root drops the layout's own root params, so match-width, wrap-height
    // params are set below.
    RelativeLayout layout = (RelativeLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
    addView(layout);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layout.setLayoutParams(params);
    // The margin and height methods cast this view's params to RelativeLayout params, so its
    // parent in the layout must be a RelativeLayout.
    this.contentView = layout.findViewById(R.id.xlistview_footer_content);
    this.progressBar = layout.findViewById(R.id.xlistview_footer_progressbar);
    this.hintView = ((TextView)layout.findViewById(R.id.xlistview_footer_hint_textview));
  }

  public final int getBottomMargin()
  {
    return ((RelativeLayout.LayoutParams)this.contentView.getLayoutParams()).bottomMargin;
  }

  public final void setState(int state)
  {
    this.hintView.setVisibility(View.INVISIBLE);
    this.progressBar.setVisibility(View.INVISIBLE);
    this.hintView.setVisibility(View.INVISIBLE);
    // State 1 shows the ready text, state 2 only the progress bar, and any other value the normal
    // text. Both views start hidden.
    if (state == 1)
    {
      this.hintView.setVisibility(View.VISIBLE);
      this.hintView.setText(R.string.xlistview_footer_hint_ready);
      return;
    }
    if (state == 2)
    {
      this.progressBar.setVisibility(View.VISIBLE);
      return;
    }
    this.hintView.setVisibility(View.VISIBLE);
    this.hintView.setText(R.string.xlistview_footer_hint_normal);
  }

  public final void hideContent()
  {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.contentView.getLayoutParams();
    params.height = 0;
    this.contentView.setLayoutParams(params);
  }

  public final void setBottomMargin(int margin)
  {
    // A negative margin is ignored, and the previous margin is kept.
    if (margin < 0)
      return;
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.contentView.getLayoutParams();
    params.bottomMargin = margin;
    this.contentView.setLayoutParams(params);
  }

  public final void showContent()
  {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.contentView.getLayoutParams();
    // -2 is WRAP_CONTENT.
    params.height = -2;
    this.contentView.setLayoutParams(params);
  }
}
