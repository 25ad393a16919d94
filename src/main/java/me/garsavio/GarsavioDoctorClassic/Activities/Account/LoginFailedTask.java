/*
 * Runnable posted to the UI thread when QqAuthListener reports an error; it closes dialog 1,
 * resets the login state on LoginActivity and shows a fixed failure toast.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.widget.Toast;

final class LoginFailedTask implements Runnable {
    final QqAuthListener callback;

    LoginFailedTask(QqAuthListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
      callback.receiver.loginActivity.dismissDialog(1);
      // Clearing loggingIn lets a new login attempt start.
      callback.receiver.loginActivity.loggingIn = false;
      Toast.makeText(callback.receiver.loginActivity, "登录失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
