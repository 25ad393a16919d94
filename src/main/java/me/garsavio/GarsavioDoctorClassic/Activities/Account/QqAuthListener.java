/*
 * Hands an auth outcome to the UI thread. a(int, String) posts LoginFailedTask, and a(Object)
 * posts AccessTokenTask with the response. Both tasks read the receiver and openId stored here.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

final class QqAuthListener implements com.tencent.tauth.b.d {
    final GarsavioLoginActivity.AuthReceiver receiver;
    final String openId;

    QqAuthListener(GarsavioLoginActivity.AuthReceiver receiver, String openId) {
        this.receiver = receiver;
        this.openId = openId;
    }

    @Override
    public final void a(int code, String message) {
      receiver.loginActivity.runOnUiThread(new LoginFailedTask(this));
    }

    @Override
    public final void a(Object response) {
      receiver.loginActivity.runOnUiThread(new AccessTokenTask(this, response));
    }
}
