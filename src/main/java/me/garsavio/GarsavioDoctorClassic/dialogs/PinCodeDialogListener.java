/*
 * Callbacks from PinCodeDialog: onCancel comes from the forget link, and onPinSet comes after a
 * successful entry.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

public interface PinCodeDialogListener {

    public abstract void onCancel();

    public abstract void onPinSet(String pinCode);
}
