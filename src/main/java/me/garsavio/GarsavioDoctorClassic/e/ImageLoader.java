/*
 * A single process-wide loader that finds bitmaps by URL. It checks the disk cache first, then
 * either downloads synchronously or queues the work. The first getInstance call creates an
 * unbounded queue and a DiskBitmapCache that spares files named after the user's phone and email.
 * It also creates a delivery handler on the calling thread and starts one worker thread that takes
 * requests from the queue. The display methods check the cache on the caller's thread and call the
 * listener directly on a hit; on a miss they queue a download whose result comes back through the
 * handler. fetchBitmap and getBitmap instead block while downloading.
 */
package me.garsavio.GarsavioDoctorClassic.e;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.network.ImageDownloadListener;
import me.garsavio.GarsavioDoctorClassic.network.ImageDownloadRequest;
import me.garsavio.GarsavioDoctorClassic.network.ImageDownloadWorker;
import me.garsavio.GarsavioDoctorClassic.network.MediaDownloadClient;
import me.garsavio.GarsavioDoctorClassic.session.PushSettingsManager;

public final class ImageLoader {
	private static ImageLoader instance = null;
	private DiskBitmapCache diskCache;
	/**
	 * This queue is shared with the worker thread. Being unbounded, add() never fails for lack of
	 * capacity.
	 */
	private BlockingQueue queue;

	private ImageLoader(Context context) {
		queue = new LinkedBlockingQueue();

		PushSettingsManager settingsManager = PushSettingsManager
				.getInstance(context);
		diskCache = new DiskBitmapCache(settingsManager
				.getUserPhone(), settingsManager.getUserEmail() );

		// The handler binds to the current thread's Looper, so download callbacks arrive on the
		// thread that made the first getInstance call.
		ImageDeliveryHandler handler = new ImageDeliveryHandler(this);
		ImageDownloadWorker worker = new ImageDownloadWorker(context, handler,
				queue, diskCache);
		// Exactly one worker thread is started, since the constructor runs only once.
		new Thread(worker).start();
	}

	public static ImageLoader getInstance(Context context) {
		if (ImageLoader.instance == null) {
			// Only the first caller's Context is used; later Contexts are ignored.
			ImageLoader.instance = new ImageLoader(context);
		}

		return ImageLoader.instance;
	}

	private static void enqueue(BlockingQueue queue, ImageDownloadRequest request) {
		queue.add(request);
	}

	private void dispatch(ImageDownloadListener listener, ImageRequest request) {
		if (!listener.isListenerValid()) {
			return;
		}
		// This cache lookup, including a possible file decode, runs on the caller's thread.
		Bitmap bitmap = diskCache.load(request);
		boolean completed = false;
		// Only a hit actually delivered to the listener counts as complete. Anything else falls
		// through and queues a download request that pairs this request with the listener.
		if (bitmap != null) {
			if (listener != null && listener.isListenerValid()) {
				listener.onImageDownloaded(bitmap, request.getUrl());
				completed = true;
			}
			else if (listener == null) {
				completed = true;
			}
		}
		if (!completed) {
			ImageDownloadRequest downloadRequest = new ImageDownloadRequest(request, listener);
			enqueue(queue, downloadRequest);
		}
    }

	public Bitmap getBitmap(String url) {
		// Requests built here, and in preload, pass false as the second flag.
		ImageRequest request = new ImageRequest(url, false);
		Bitmap result = null;
		result = fetchBitmap(request);
		return result;
	}

	/**
	 * Blocks the calling thread: disk cache first, then a network download. A downloaded bitmap is
	 * attached to the request and saved to disk and memory. The method returns null when both the
	 * cache and the download fail.
	 */
	public Bitmap fetchBitmap(ImageRequest request) {
		Bitmap result = diskCache.load(request);
		if (result == null) {
			MediaDownloadClient client = new MediaDownloadClient();
			result = client.downloadBitmap(request);
			if (result != null) {
				request.setBitmap(result);
				diskCache.save(request);
			}
		}
		return result;
	}

	/**
	 * 显示一个image，监听只用于view
	 */
	public void display(WebImageView view) {
		// The view itself is the listener, and its isLoadPending value becomes the request's
		// cacheable flag.
		dispatch(view, new ImageRequest(view.getUrl(), view.isLoadPending()));
	}

	public void display(WebImageView view, ImageDownloadListener listener) {
		// This works like the single-argument form, but the bitmap goes to the given listener
		// instead of the view.
		dispatch(listener, new ImageRequest(view.getUrl(), view.isLoadPending()));
	}
	
	/**
	 * Queued with no listener: the download fills the cache, and the worker marks the loading or
	 * index picture downloaded once saved.
	 */
	public void preload(String url) {
        ImageRequest request = new ImageRequest(url, false);
        ImageDownloadRequest downloadRequest = new ImageDownloadRequest(request, null);
        enqueue(queue, downloadRequest);
    }
}
