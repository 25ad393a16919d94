/*
 * Wraps the navigation bar and its shadow, and sets the bar's title and buttons. If the activity
 * has a parent whose string form lacks TabHostActivity, the views are looked up one or two levels
 * up instead of in the activity itself. Every setter except hideShadow does nothing unless the bar
 * view was found, so callers can use them without null checks.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

public final class NavigatorBar {
	
	private View navigatorBar;
	private View navigatorShadow;
	/**
	 * True only when the bar view was found; each guarded setter checks it first.
	 */
	private boolean enabled;
	
	public NavigatorBar(Activity activity) {
		if (activity.getParent() != null && !activity.getParent().toString().contains("TabHostActivity")) {
			// 此 Activity 被嵌入到另一个 Activity 中
			// 需要获取到外层 Activity 的导航栏
			Activity grandActivity = activity.getParent();
			// A top-level parent holds the bar itself; otherwise the lookup moves one level higher
			// to the parent's parent and stops there.
			if (grandActivity.getParent() == null) {
				navigatorBar = grandActivity.findViewById(R.id.navigator_bar);
				navigatorShadow = grandActivity.findViewById(R.id.navi_shadow);
				refreshEnabled();
			} else {
				navigatorBar = grandActivity.getParent().findViewById(R.id.navigator_bar);
				navigatorShadow = grandActivity.getParent().findViewById(R.id.navi_shadow);
				refreshEnabled();
			}
		} else {
			navigatorBar = activity.findViewById(R.id.navigator_bar);
			navigatorShadow = activity.findViewById(R.id.navi_shadow);
			refreshEnabled();
		}
	}
	
	public final View getNavigatorBar() {
		return this.navigatorBar;
	}
	
	/**
	 * When the bar is found it is marked usable and made visible; when it is missing, every
	 * guarded setter becomes a no-op.
	 */
	private void refreshEnabled() {
		if (navigatorBar == null) {
			enabled = false;
		} else {
			enabled = true;
			navigatorBar.setVisibility(View.VISIBLE);
		}
	}
	
	private void setViewText(TextView view, String text) {
		if (enabled) {
			view.setText(text);
		}
	}
	
	public final void setTitle(String title) {
		if (enabled) {
			// The title view is searched inside the bar, so it must be a child of the bar view.
			TextView tv = (TextView) navigatorBar.findViewById(R.id.navigation_title);
			setViewText(tv, title);
		}
	}
	
	public final void setRightButton(String text, View.OnClickListener listener) {
		
		if (enabled) {
			View button = navigatorBar.findViewById(R.id.navigation_right_button);
			button.setOnClickListener(listener);
			// The right button is cast to TextView, so its view must be a TextView or a subclass
			// such as Button.
			setViewText((TextView)button, text);
		}
	}
	
	public final void setRightButtonGreen() {
		if (enabled) {
			View button = navigatorBar.findViewById(R.id.navigation_right_button);
			button.setBackgroundResource(R.drawable.navigation_btn_green);
		}
	}

	public final void setRightSearchButton(View.OnClickListener listener) {
		if (enabled) {
			View button = navigatorBar.findViewById(R.id.navigation_right_button);
			button.setBackgroundResource(R.drawable.navigation_search_btn);
			button.setOnClickListener(listener);
		}
	}

	/**
	 * The parameter shadows the field: this.enabled is the found-bar guard, while enabled is the
	 * state passed to the button.
	 */
	public final void setRightButtonEnabled(boolean enabled) {
		if (this.enabled) {
			navigatorBar.findViewById(R.id.navigation_right_button).setEnabled(enabled);
		}
	}
	
	public final void setRightButtonVisibility(int visibility) {
		if (this.enabled) {
			navigatorBar.findViewById(R.id.navigation_right_button).setVisibility(visibility);
		}
	}
	
	public final void setLeftButton(String text, View.OnClickListener listener) {
		if (enabled) {
			View button = navigatorBar.findViewById(R.id.navigation_left_button);
			button.setOnClickListener(listener);
			setViewText((TextView)button, text);
		}
	}
	
	public final void showLeftButton() {
		if (enabled) {
			navigatorBar.findViewById(R.id.navigation_left_button).setVisibility(
					View.VISIBLE);
		}
	}

	public final void hideBackButton() {
		if (enabled) {
			navigatorBar.findViewById(R.id.navigation_left_button).setVisibility(View.GONE);
		}
	}

	public final void hideShadow() {
		// No enabled check here, so the shadow view must have been found.
		navigatorShadow.setVisibility(View.GONE);
	}
}
