/*
 * Pairs an image with the listener that requested it, holding the listener only weakly so a queued
 * download does not keep it alive. isStillWanted is the check the worker makes before loading
 * anything. A request with no listener is always wanted. A request whose listener was collected,
 * reports itself invalid, or answers false from onUrlChanged is skipped.
 */
package me.garsavio.GarsavioDoctorClassic.network;

import android.util.Log;

import java.lang.ref.WeakReference;

import me.garsavio.GarsavioDoctorClassic.e.ImageRequest;

public final class ImageDownloadRequest {

    private WeakReference listenerRef;
    private ImageRequest image;

    public ImageDownloadRequest(ImageRequest webImage,
            ImageDownloadListener listener) {
        this.image = webImage;
        if (listener == null) {
            // With no listener there is no one to ask, so isStillWanted treats the request as
            // always wanted.
            this.listenerRef = null;
        } else {
            this.listenerRef = new WeakReference(listener);
        }
    }

    public final boolean isStillWanted() {
        if (this.listenerRef == null) {
            return true;
        }

        ImageDownloadListener listener = (ImageDownloadListener) this.listenerRef
                .get();
        if (listener == null) {
            Log.d("CYMEM", "ImageDownloadListener is freeed");
            return false;
        }

        if (!listener.isListenerValid()) {
            Log.d("CYMEM", "ImageDownloadListener is invalid");
            return false;
        }
        // The download goes ahead only if the listener returns true for this URL; the answer is
        // returned as is.
        boolean urlChanged = listener.onUrlChanged(image.getUrl());
        Log.d("CYMEM", "ImageDownloadListener URL Changed Before Download: " + urlChanged);
        return urlChanged;
    }

    public final ImageDownloadListener getListener() {
        if (listenerRef == null) {
            return null;
        } else {
            // Can return null once the listener has been collected, even though one was given.
            return (ImageDownloadListener) this.listenerRef.get();
        }
    }

    public final ImageRequest getImage() {
        return image;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        ImageDownloadRequest other = (ImageDownloadRequest) obj;
        // WeakReference keeps Object's identity equality, so two requests built separately for the
        // same listener compare unequal.
        if (this.listenerRef == null) {
            if (other.listenerRef != null) {
                return false;
            }
        } else if (!this.listenerRef.equals(other.listenerRef)) {
            return false;
        }

        if (this.image == null) {
            if (other.image != null) {
                return false;
            }
        } else if (!this.image.equals(other.image)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        if (listenerRef == null) {
            hashCode = 0;
        } else {
            hashCode = this.listenerRef.hashCode();
        }
        // Example: with a null reference and a null image the hash is (0 + 31) * 31 + 0 = 961.
        hashCode += 31;
        return 31 * hashCode + (image == null ? 0 : image.hashCode());
    }

    @Override
    public final String toString() {
        return "ImageDownloadRequest [webImage=" + image + "]";
    }

}
