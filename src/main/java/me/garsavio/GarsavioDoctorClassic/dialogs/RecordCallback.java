/*
 * Receives the outcome of VoiceRecordDialog: either a failure, or the saved file path with its
 * length in whole seconds.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

public interface RecordCallback {

    void onRecordFailed();

    void onRecordSaved(String path, int seconds);
}
