/*
 * Callback for an image download: it receives the bitmap, and before a download it is asked
 * whether it is still valid and still wants the URL.
 */
package me.garsavio.GarsavioDoctorClassic.network;

import android.graphics.Bitmap;

public abstract interface ImageDownloadListener {

    public abstract void onImageDownloaded(Bitmap bitmap, String url);

    public abstract boolean onUrlChanged(String url);

    boolean isListenerValid();
}
