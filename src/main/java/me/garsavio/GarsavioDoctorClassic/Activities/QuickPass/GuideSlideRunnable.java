/*
 * Animates the guide strip one page in the given direction. It reads the current left margin,
 * picks a target page margin, then posts ten evenly spaced 842 messages to the activity handler 20
 * ms apart, followed by one 387 message with the new page index. Thread.sleep blocks the running
 * thread, so every layout change goes through the handler.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.os.Message;
import android.widget.LinearLayout;

/**
 * 引导页面滑动的处理类
 *
 */
final class GuideSlideRunnable implements Runnable {

    /**
     * 当前页面实例
     */
	final QuickPassGuideActivity activity;

    /**
     * 是向左滑还是向右滑标志
     */
	final int direction;
	
    /**
     * @param ql 页面实例
     * @param dr 是向左滑还是向右滑标志
     */
	GuideSlideRunnable(QuickPassGuideActivity ql, int dr) {
		activity = ql;
		direction = dr;
	}

    /**
     * 带滑动效果的翻页过程，共10步，每步滑动距离一致
     */
	public final void run() {
		int mLeft = ((LinearLayout.LayoutParams) activity.guideArea.getLayoutParams()).leftMargin;
		int newLeft;
		// With screenWidth 480, margin -100 and direction -1 goes to -480. Margin -480 goes back
		// to 0 with direction 0, or on to -960 with direction -1. Margins below -960 do nothing.
		if (mLeft > -activity.screenWidth || (mLeft == -activity.screenWidth && direction >= 0)) {
			if (direction < 0) {
				newLeft = -activity.screenWidth;
			}
			else {
				newLeft = 0;
			}
		}
		else if (mLeft <= -activity.screenWidth && mLeft >= -activity.screenWidth * 2) {
			if (direction < 0) {
				newLeft = -activity.screenWidth * 2;
			}
			else {
				newLeft = -activity.screenWidth;
			}
		}
		else {
			return;
		}
		
		for (int i = 1; i <= 10; ++i) {
			// 在非UI线程中通过handler来更新布局
			int targetLeft = mLeft + (newLeft - mLeft) * i / 10;
			Message msg = new Message();
			msg.what = 842;
			msg.obj = new Integer(targetLeft);
			activity.handler.sendMessage(msg);
			try {
				Thread.sleep(20);
			}
			catch (Exception e) {
			}
		}
		
		// 当翻页完毕后，才改变页面索引
		Message toSetIDMsg = new Message();
		toSetIDMsg.what = 387;
		toSetIDMsg.obj = new Integer(-newLeft / activity.screenWidth);
		activity.handler.sendMessage(toSetIDMsg);
	}
}
