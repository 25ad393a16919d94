/*
 * Snaps the guide strip to the nearest page boundary after a drag is released. It posts ten 842
 * steps 20 ms apart through the activity handler, then a 387 message whose page index is the
 * target margin divided by -screenWidth.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.os.Message;
import android.widget.LinearLayout;

/**
 * 引导页面滑动的处理类
 *
 */
final class GuideSnapRunnable implements Runnable {
	final QuickPassGuideActivity activity;

    /**
     * @param ql 页面实例
     */
	GuideSnapRunnable(QuickPassGuideActivity ql) {
		activity = ql;
	}
	
    /**
     * 带滑动效果的翻页过程，共10步，每步滑动距离一致
     * 若只是滑动了一点距离就放手（根据图片滑动的位置判断），则图片返回原位；
     * 若滑动了图片宽度的一半以上的距离，然后放手，则图片继续向左或向右滑动。
     * 
     */
	public final void run() {
		int mLeft = ((LinearLayout.LayoutParams) activity.guideArea.getLayoutParams()).leftMargin;
		int newLeft;
		// Half a screen is the cut-off. With screenWidth 480, margin -200 snaps to 0, margins -300
		// and -700 snap to -480, and -800 snaps to -960, because -480 / 2 * 3 is -720.
		if (mLeft >= -activity.screenWidth / 2) {
			newLeft = 0;
		}
		else if (mLeft < -activity.screenWidth / 2 && mLeft >= -activity.screenWidth) {
			newLeft = -activity.screenWidth;
		}
		else if (mLeft < -activity.screenWidth && mLeft >= -activity.screenWidth / 2 * 3) {
			newLeft = -activity.screenWidth;
		}
		else if (mLeft < -activity.screenWidth / 2 * 3) {
			newLeft = -activity.screenWidth * 2;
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
