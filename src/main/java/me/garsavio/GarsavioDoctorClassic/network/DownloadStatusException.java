/*
 * Checked exception that carries the non-200 HTTP status of a failed download and shows it only
 * through toString().
 */
package me.garsavio.GarsavioDoctorClassic.network;

public final class DownloadStatusException extends Exception {
    private int statusCode;

    public DownloadStatusException(int status) {
        this.statusCode = status;
    }

    @Override
    public final String toString() {
        return "Download failed, error code: " + this.statusCode;
    }
}
