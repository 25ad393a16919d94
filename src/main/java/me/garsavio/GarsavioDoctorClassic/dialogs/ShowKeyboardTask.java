/*
 * Posted by PinCodeDialog.onCreate on the main looper with a 200 ms delay; it shows the PIN
 * keypad.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

final class ShowKeyboardTask implements Runnable {
    final PinCodeDialog dialog;

    ShowKeyboardTask(PinCodeDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        dialog.keyboard.showKeyboard();
    }
}
