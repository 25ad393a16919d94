/*
 * The touch listener sends finger moves to slideGuideArea and the release to handleReleaseSlide,
 * which starts a thread running GuideSlideRunnable or GuideSnapRunnable. repositionGuideArea and
 * setCurrentID are the hooks for moving the area and recording the page. Meanwhile dialog 235
 * covers the InvitationRequest, and GuideRequestCallback can show the code through showInviteCode.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.InvitationRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

/**
 * 快速通道引导页面: three pages side by side in guideArea, moved by its left margin as the finger
 * drags; the last page shows the invite code.
 */
public class QuickPassGuideActivity extends CYDoctorNetworkActivity {
	/**
	 * 滑动区域, three screens wide
	 */
	LinearLayout guideArea;
	int screenWidth;
	/**
	 * 当前所显示图片的索引值
	 */
	int currentID = 0;
	GuideHandler handler = new GuideHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_pass_guide_view);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		guideArea = (LinearLayout) findViewById(R.id.guide_area);
		for (int i = 0; i < guideArea.getChildCount(); i++) {
			// Each page is made exactly one screen wide, so page n sits at left margin -n *
			// screenWidth.
			guideArea.getChildAt(i).getLayoutParams().width = screenWidth;
		}
		guideArea.setOnTouchListener(new GuideTouchListener(this));
		showDialog(235);
		getScheduler().sendRequest(new InvitationRequest(new GuideRequestCallback(this)));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 235) {
			return DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
		}
		return super.onCreateDialog(id);
	}

	/**
	 * 移动引导区域到给定的左边距
	 */
	final void repositionGuideArea(int left) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) guideArea.getLayoutParams();
		// The margin goes negative to show later pages: 0 shows page 0 and -screenWidth shows page
		// 1.
		params.leftMargin = left;
		guideArea.setLayoutParams(params);
	}

	final void setCurrentID(int id) {
		currentID = id;
	}

	/**
	 * 跟随手指滑动, kept between the first page (0) and the last (-2 * screenWidth).
	 */
	final void slideGuideArea(int deltaX) {
		int left = ((LinearLayout.LayoutParams) guideArea.getLayoutParams()).leftMargin + deltaX;
		// Example on a 720 px screen: a margin of -700 plus a deltaX of -100 gives -800, which
		// lies inside [-1440, 0]; a margin of -1400 plus -100 is clamped to -1440.
		repositionGuideArea(Math.max(-screenWidth * 2, Math.min(0, left)));
	}

	/**
	 * 放手时: a quick last step turns the page that way, otherwise the area snaps to the nearest
	 * page.
	 */
	final void handleReleaseSlide(int deltaX) {
		// A last move of more than 10 px counts as a fling, and GuideSlideRunnable gets deltaX
		// with its sign as the direction.
		if (Math.abs(deltaX) > 10) {
			new Thread(new GuideSlideRunnable(this, deltaX)).start();
		} else {
			new Thread(new GuideSnapRunnable(this)).start();
		}
	}

	final void showInviteCode(String code) {
		((TextView) findViewById(R.id.invite_code)).setText(code);
	}
}
