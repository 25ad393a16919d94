/*
 * Drags the guide strip by touch. Each move event passes the raw-x change since the previous event
 * to slideGuideArea. The release passes the last such change to handleReleaseSlide. Down, move and
 * up are consumed, and other actions return false.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.view.MotionEvent;
import android.view.View;

/**
 * 引导页面滑动的监听类
 *
 */
final class GuideTouchListener implements View.OnTouchListener {
	final QuickPassGuideActivity activity;

    /**
     * 上一个ACTION_MOVE事件位置的X坐标
     */
	int lastRawX;
	
    /**
     * 当前ACTION_MOVE事件与上一个事件的位置的屏幕像素差
     */
	int deltaX;
	
    /**
     * @param ql 页面实例
     */
	GuideTouchListener(QuickPassGuideActivity ql) {
		activity = ql;
		lastRawX = 0;
		deltaX = 0;
	}
	
    /**
     * 根据用户动作事件（ACTION_UP，ACTION_DOWN，ACTION_MOVE）改变页面滑动效果，页面布局等
     * 
     * @param v 附发动作的控件（未使用）
     * @param event 当前动作事件信息（包括用户手指所在的位置）
     */
	public final boolean onTouch(View v, MotionEvent event) {
		boolean ret = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastRawX = (int) event.getRawX();	// 这边不能用getX()，因为由于滑动，组件的相对位置改变了
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			deltaX = (int) event.getRawX() - lastRawX;
			lastRawX = (int) event.getRawX();
			activity.slideGuideArea(deltaX);	// 每次动作，都滑动一个相对距离
		}
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			// deltaX still holds the last move's step. A tap with no move therefore passes the
			// previous gesture's delta, or 0 on first use.
			activity.handleReleaseSlide(deltaX);
		}
		else {
			ret = false;
		}
		return ret;
	}
}
