/*
 * Delivers finished downloads to their listeners. Because the Handler is built without a Looper,
 * messages run on the thread that created it. That is the thread that first calls
 * ImageLoader.getInstance. Message what 1 means success; any other value delivers a null bitmap,
 * so the listener still hears about a failure.
 */
package me.garsavio.GarsavioDoctorClassic.e;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import me.garsavio.GarsavioDoctorClassic.network.ImageDownloadListener;
import me.garsavio.GarsavioDoctorClassic.network.ImageDownloadRequest;

final class ImageDeliveryHandler extends Handler {
    final ImageLoader imageLoader;

    ImageDeliveryHandler(ImageLoader loader) {
        imageLoader = loader;
    }

    @Override
	public void handleMessage(Message msg) {
        ImageDownloadRequest request = (ImageDownloadRequest) msg.obj;
        Bitmap bitmap = null;
        if (msg.what == 1) {
        	bitmap = request.getImage().getBitmap();
        }
        
        ImageDownloadListener listener = request.getListener();
        // Validity is checked again here because it can change while the request waits in the
        // queue. Requests queued without a listener, as in preload, are skipped.
        if (listener != null && listener.isListenerValid()) {
        	listener.onImageDownloaded(bitmap, request.getImage().getUrl());
        }
        
        super.handleMessage(msg);
    }
}
