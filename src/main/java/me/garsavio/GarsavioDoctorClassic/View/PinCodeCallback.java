/*
 * Receives the four-character PIN once each of the four boxes holds one character.
 */
package me.garsavio.GarsavioDoctorClassic.View;

public interface PinCodeCallback {

	public void onComplete(String pin);
}
