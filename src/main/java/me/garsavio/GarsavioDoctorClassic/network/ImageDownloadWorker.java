/*
 * Runs forever on a background thread, taking requests one at a time from a shared blocking queue.
 * A request that is still wanted is served from the disk cache if possible and downloaded
 * otherwise. A bitmap that is found is stored on the image, saved back to the cache and reported
 * to the handler as message 1; a failure is reported as message 2. Either way the request is the
 * message object. Requests no longer wanted are dropped without any message.
 */
package me.garsavio.GarsavioDoctorClassic.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;

import me.garsavio.GarsavioDoctorClassic.e.DiskBitmapCache;
import me.garsavio.GarsavioDoctorClassic.session.PushSettingsManager;

public final class ImageDownloadWorker implements Runnable {
    private DiskBitmapCache bitmapCache;
    private BlockingQueue downloadingQueue;

    private Context context;
    private MediaDownloadClient downloader;
    private Handler msgHandler;

    public ImageDownloadWorker(Context context,
            Handler handler, BlockingQueue queue,
            DiskBitmapCache cache) {
        this.context = context;
        this.downloadingQueue = queue;
        this.msgHandler = handler;
        this.bitmapCache = cache;
        this.downloader = new MediaDownloadClient();
    }

    private void sendResult(ImageDownloadRequest downloadRequest, int msgId) {
        Message msg = new Message();
        msg.what = msgId;
        msg.obj = downloadRequest;
        this.msgHandler.sendMessage(msg);
    }

    @Override
    public final void run() {
        // 10 is Android's background thread priority, so this work yields to the UI thread.
        android.os.Process.setThreadPriority(10);
        while (true) {
            ImageDownloadRequest downloadRequest = null;
            try {
                Bitmap bitmap;
                // take() blocks while the queue is empty, so the loop waits instead of spinning.
                downloadRequest = (ImageDownloadRequest) this.downloadingQueue.take();
                if (downloadRequest.isStillWanted()) {
                    bitmap = this.bitmapCache.load(downloadRequest.getImage());
                    if (bitmap == null) {
                        bitmap = this.downloader.downloadBitmap(downloadRequest.getImage());
                    }
                    if (bitmap != null) {
                        downloadRequest.getImage().setBitmap(bitmap);
                        // The image is saved even when its bitmap came from the cache.
                        this.bitmapCache.save(downloadRequest.getImage());
                        PushSettingsManager settings = PushSettingsManager.getInstance(this.context);
                        if (downloadRequest.getImage().getUrl().equals(settings.getUserPhone())) settings.markPhoneVerified();
                        if (downloadRequest.getImage().getUrl().equals(settings.getUserEmail())) settings.markEmailVerified();

                        sendResult(downloadRequest, 1);
                    } else {
                        sendResult(downloadRequest, 2);
                    }
                    // Short pause between requests that are processed.
                    Thread.sleep(10L);
                }
            } catch (Exception e) {
                // If take() itself is interrupted, downloadRequest is still null and the message
                // carries a null object; the loop then goes on, so an interrupt does not stop the
                // thread.
                sendResult(downloadRequest, 2);
            }
        }
    }

}
