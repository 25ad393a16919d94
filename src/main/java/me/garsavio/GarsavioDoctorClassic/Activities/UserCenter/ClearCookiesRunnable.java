/*
 * Removes every stored WebView cookie. CookieSyncManager.createInstance is called first to set up
 * cookie syncing for this activity's context before CookieManager clears the cookies.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

final class ClearCookiesRunnable implements Runnable {
    ClearCookiesRunnable(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void run() {
        CookieSyncManager.createInstance(this.activity);
        CookieManager.getInstance().removeAllCookie();
    }

    final UserCenterActivity activity;
}
