/*
 * Turns a picked picture's uri into a path, decodes the picture at reduced size and rescales
 * bitmaps.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Bitmap helpers for pictures the user picked: the file behind a uri, a thumbnail-sized decode
 * and scaling.
 */
public final class ImageDecoder {
	/** Thumbnails are decoded to about this many pixels on the longer side. */
	static final int THUMB_SIDE = 160;

	/** The local path of a file uri or plain path; null for anything not on the file system. */
	public static String getFilePath(String uri) {
		Uri parsed = Uri.parse(uri);
		if (parsed.getScheme() == null || "file".equals(parsed.getScheme())) {
			return parsed.getPath();
		}
		return null;
	}

	/** Decodes the file sampled down to thumbnail size; null when it is not a picture. */
	public static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// For a 1000x600 picture the side is 1000, and inSampleSize doubles while side/(2*size)
		// stays at least 160 (500, then 250), stopping at 4, so the result is about 250 pixels on
		// its longer side. When the file is not a picture the sizes come back as -1, the loop
		// never runs and decodeFile returns null.
		int side = Math.max(options.outWidth, options.outHeight);
		options.inSampleSize = 1;
		while (side / (options.inSampleSize * 2) >= THUMB_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** Both sides times ratio, at least one pixel each. */
	public static Bitmap scale(Bitmap bitmap, float ratio) {
		// Rounding can give 0, for example a 3-pixel side at ratio 0.1, so max keeps each side at
		// least 1 for createScaledBitmap.
		int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
		int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
