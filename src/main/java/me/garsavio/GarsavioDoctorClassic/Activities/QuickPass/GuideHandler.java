/*
 * Receives integer payloads from the slide and snap runnables and applies them to
 * QuickPassGuideActivity on the handler's thread. Code 842 moves the guide area and code 387 sets
 * the current page index.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.QuickPass;

import android.os.Handler;
import android.os.Message;

/**
 * 处理引导页面控件的移动涉及到的信息的类
 *
 */
final class GuideHandler extends Handler {
	final QuickPassGuideActivity activity;
	
    /**
     * @param ql 页面实例
     */
	GuideHandler(QuickPassGuideActivity ql) {
		activity = ql;
	}

    /**
     * 根据移动的消息，调整引导区域的布局偏移量；或根据需求，修改当前所显示图片的索引值
     * 
     * @param msg 消息内容
     */
	public final void handleMessage(Message msg) {
		if (msg.what == 842) {
			// msg.obj must be an Integer for both codes, or the cast throws ClassCastException.
			int targetLeft = (Integer) msg.obj;
			activity.repositionGuideArea(targetLeft);
		}
		else if (msg.what == 387) {
			int targetID = (Integer) msg.obj;
			activity.setCurrentID(targetID);
		}
	}
}
