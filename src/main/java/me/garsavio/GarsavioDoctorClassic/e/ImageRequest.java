/*
 * Carries one image URL and its cacheable flag, plus the bitmap once it has been obtained.
 * fetchBitmap sets the bitmap before DiskBitmapCache.save, and save does nothing while it is still
 * null.
 */
package me.garsavio.GarsavioDoctorClassic.e;

import android.graphics.Bitmap;

public final class ImageRequest {
    private String url;
    private Bitmap bitmap;
    /**
     * This is set from WebImageView.isLoadPending in ImageLoader.display; getBitmap and preload
     * set it to false.
     */
    private boolean cacheable;
    private boolean ready;

    public ImageRequest(String url, boolean cacheable) {
        this.url = url;
        this.ready = true;
        this.cacheable = cacheable;
    }

    public String getUrl() {
        return url;
    }
    
    public void setBitmap(Bitmap bitmap) {
    	this.bitmap = bitmap;
	}
    
    public Bitmap getBitmap() {
    	return bitmap;
	}
    
    public boolean isCacheable() {
		return cacheable;
	}
}
