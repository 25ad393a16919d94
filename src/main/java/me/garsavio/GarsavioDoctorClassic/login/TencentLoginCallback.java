/*
 * Receives the URL that ends a Tencent web login.
 */
package me.garsavio.GarsavioDoctorClassic.login;

public abstract interface TencentLoginCallback {
    public abstract void onLoginUrl(String url);
}
