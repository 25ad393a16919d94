/*
 * Checked exception that FileUploader throws with the non-200 HTTP status of an upload response;
 * the status is shown only through toString().
 */
package me.garsavio.GarsavioDoctorClassic.network;

public final class UploadStatusException extends Exception {
    private int statusCode;
   

    public UploadStatusException(int status) {
        this.statusCode = status;
    }

    @Override
    public final String toString() {
        return "Download failed, error code: " + this.statusCode;
    }
}
