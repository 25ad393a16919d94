/*
 * Posted by QqAuthListener to the UI thread when a response arrives; it casts the response, takes
 * its a() result as the token, logs it and starts login on the receiver's LoginActivity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.util.Log;

final class AccessTokenTask implements Runnable {
    final QqAuthListener callback;
    final Object response;

    AccessTokenTask(QqAuthListener callback, Object response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
      String token = ((com.tencent.tauth.a.a_2) response).a();
      Log.i("AuthReceiver", new StringBuilder().append("获取access token成功 ").append(token).toString());
      // The login call gets type 2, the token behind an "@qq@" prefix and the listener's openId
      // behind "OAuth2.0@@".
      callback.receiver.loginActivity.login(2, new StringBuilder().append("@qq@").append(token).toString(), new StringBuilder().append("OAuth2.0@@").append(callback.openId).toString());
    }
}
