/*
 * Pull-down header that shows part of its content by giving it a negative top margin. The
 * content's full height is measured once at construction, and setVisibleHeight sets the margin so
 * that height plus margin equals the visible part requested. setState moves between states 0, 1
 * and 2 and ignores repeated states. State 2 swaps the arrow for the progress bar, and moving
 * between 0 and 1 plays the arrow flip animations; each state sets its own hint text.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

public class XListViewHeader extends LinearLayout {

	private LinearLayout headerView;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintText;
	/**
	 * Current state, 0, 1 or 2; it starts at 0, so a first setState(0) does nothing.
	 */
	private int state = 0;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	
	/**
	 * Length of each arrow flip, in milliseconds.
	 */
	private final int rotateDuration = 180;
	
	private ViewGroup contentView;
	private int headerHeight = 0;
	
	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		this.addView(this.headerView, params);
		
		this.contentView = (ViewGroup) this.headerView.findViewById(R.id.xlistview_header_content);
		this.arrowImage = (ImageView) this.contentView.findViewById(R.id.xlistview_header_arrow);
		this.hintText = (TextView) this.contentView.findViewById(R.id.xlistview_header_hint_textview);
		this.progressBar = (ProgressBar) this.contentView.findViewById(R.id.xlistview_header_progressbar);
		
		// Both rotations pivot on the arrow's centre and keep their end angle. The arrow therefore
		// stays flipped after rotateUp until rotateDown brings it back.
		this.rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF,
				0.5F);
		this.rotateUpAnimation.setDuration(rotateDuration);
		this.rotateUpAnimation.setFillAfter(true);
		this.rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF,
				0.5F);
		this.rotateDownAnimation.setDuration(rotateDuration);
		this.rotateDownAnimation.setFillAfter(true);
		
		// Measured without constraints before any layout, so headerHeight is the content's natural
		// height, which the margin maths relies on.
		this.contentView.measure(MeasureSpec.UNSPECIFIED,
				MeasureSpec.UNSPECIFIED);
		this.headerHeight = this.contentView.getMeasuredHeight();
	}
	
	public final void setVisibleHeight(int visibleHeight) {
		// A negative request is clamped to 0, which hides the content completely.
		if (visibleHeight < 0) {
			visibleHeight = 0;
		}
		LinearLayout.LayoutParams params = 
				(LinearLayout.LayoutParams) this.contentView.getLayoutParams();
		// Example: headerHeight 60 and visibleHeight 20 give topMargin -40, so 40 pixels sit above
		// the view's top edge.
		params.topMargin = visibleHeight - headerHeight;
		this.contentView.setLayoutParams(params);
	}
	
	public final int getVisibleHeight() {
		LinearLayout.LayoutParams params = 
				(LinearLayout.LayoutParams) this.contentView.getLayoutParams();
		// Reverses setVisibleHeight: a margin of -40 with a height of 60 reads back as 20.
		int visibleHeight = headerHeight + params.topMargin;
		return visibleHeight;
	}
	
	public final void setState(int newState) {
		
		if (newState == this.state) return ;
		
		if (newState == 2) {
			// loading
			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(View.INVISIBLE);
			this.progressBar.setVisibility(View.VISIBLE);
		} else {
			this.arrowImage.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.INVISIBLE);
		}
		
		switch (newState) {
		case 0:
			// The flip down plays only when leaving state 1; coming from state 2, the arrow just
			// loses any leftover animation.
			if (this.state == 1) {
				this.arrowImage.startAnimation(this.rotateDownAnimation);
			}
			if (this.state == 2) {
				this.arrowImage.clearAnimation();
			}
			this.hintText.setText(R.string.xlistview_header_hint_normal);
			break;
		case 1:
			if (this.state != 1) {
				this.arrowImage.clearAnimation();
				this.arrowImage.startAnimation(this.rotateUpAnimation);
				this.hintText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case 2:
			this.hintText.setText(R.string.xlistview_header_hint_loading);
			break;
		}
		
		this.state = newState;
	}
	
	public final void show() {
		this.contentView.setVisibility(View.VISIBLE);
	}
	
	public final void hide() {
		this.contentView.setVisibility(View.GONE);
	}
	
}
