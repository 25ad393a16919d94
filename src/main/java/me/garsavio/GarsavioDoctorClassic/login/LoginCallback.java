/*
 * Receives a web login's outcome: the redirect URL, or a cancellation.
 */
package me.garsavio.GarsavioDoctorClassic.login;

public abstract interface LoginCallback {    
    public abstract void onCodeReceived(String code);
    
    public abstract void onCancel();
}
