/*
 * Caches downloaded bitmaps as PNG files in the image directory, with the in-memory BitmapLruCache
 * in front. Each URL maps to one file, and that file's absolute path is the memory key. load
 * checks memory, then decodes the file. save writes the file and fills memory. Construction also
 * deletes image files older than seven days, sparing the two files named after the given keys. All
 * of these methods lock this instance, so the caller's thread and the download worker, which both
 * get this cache, never touch the LinkedHashMap concurrently.
 */
package me.garsavio.GarsavioDoctorClassic.e;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.navigation.FileStorage;

public final class DiskBitmapCache {
	/**
	 * Keyed by absolute file path, not by URL.
	 */
	private BitmapLruCache memoryCache = new BitmapLruCache();
	/**
	 * The encoded names of this key and secondaryKey are never deleted by the age cleanup.
	 */
	private String primaryKey;
	private String secondaryKey;

	public DiskBitmapCache(String primaryKey, String secondaryKey) {
		this.primaryKey = primaryKey;
		this.secondaryKey = secondaryKey;
		this.cleanOldFiles();
	}

	private synchronized void cleanOldFiles() {
		File dir = new File(FileStorage.getImageDir());
			dir.mkdirs();
			
		// The window is 7*24*60*60*1000 = 604,800,000 ms. This fits in an int, so the cutoff is
		// exactly seven days before now.
		long maxCacheTime = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000;
		File[] files = dir.listFiles();

	    // listFiles returns null when the directory can't be listed, for example if mkdirs failed.
	    if (files != null) {
			for ( File f : files ) {
				if ( f.lastModified() < maxCacheTime ) {
					if ( !f.getName().equals(ApiConfig.getEncodedExtension(primaryKey)) && !f.getName().equals(ApiConfig.getEncodedExtension(secondaryKey))) {
						f.delete();
					}
				}
			}
	    }
	}

	// 返回缓存图片的文件路径
	private static File getCacheFile(ImageRequest request) {
		// The same URL always yields the same file name. A later save for that URL overwrites the
		// earlier file.
		return FileStorage.getImageFile(ApiConfig.getEncodedExtension(request.getUrl()));
	}

	public synchronized Bitmap load(ImageRequest imageRequest) {
		File imagePathFile =  getCacheFile(imageRequest);
		String imagePath = imagePathFile.getAbsolutePath();
		
		// A memory hit skips the disk entirely.
		Bitmap cacheBitmap = (Bitmap) memoryCache.get(imagePath);
		if ( cacheBitmap != null ) {
			// Bitmap已存在
			Log.d("CYMEM", "Load Image From Cache for URL: " + imageRequest.getUrl());
			return cacheBitmap;
		}
		
		Bitmap bitmap = null;
		if ( imagePathFile.exists() ) {
			try {
				// The Throwable catch also covers OutOfMemoryError from decoding. A failed decode
				// leaves bitmap null.
				bitmap = BitmapFactory.decodeFile(imagePath);
				if ( bitmap != null ) {
					memoryCache.putBitmap(imagePath, bitmap);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		// null means neither memory nor disk held the image; callers then download it.
		return bitmap;
	}

	public synchronized void save(ImageRequest request) {
		// Bitmap是null
		if ( request.getBitmap() == null ) {
			return;
		}
		
		File cachePath = null;
		try {
			cachePath = getCacheFile(request);
			Log.d("CYMEM", "CachePath: " + cachePath.getAbsolutePath());
			FileOutputStream outStream = new FileOutputStream(cachePath);
			Bitmap bitmap = request.getBitmap();
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
			String imagePath = cachePath.getAbsolutePath();
			// The bitmap is also put in memory under the file's path, so the next load skips
			// decoding.
			memoryCache.putBitmap(imagePath, bitmap);
		} 
		catch (Exception e) {
			e.printStackTrace();
			
			// On a failed write, the partial file is deleted so a later load won't find it.
			if ( cachePath != null ) {
				try {
					cachePath.delete();
				} catch (Exception e1) {
				}
			}
		}
	}
}
