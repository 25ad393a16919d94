/*
 * Holds decoded bitmaps in memory, keyed by string, in least-recently-used order. It keeps a
 * running pixel total so it can enforce three limits: entry count, pixels per bitmap and total
 * pixels. put and remove are routed through putBitmap and removeBitmap so the total stays in step
 * with the map. LinkedHashMap calls removeEldestEntry after each new insertion, and that is where
 * eviction happens.
 */
package me.garsavio.GarsavioDoctorClassic.e;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU缓存的Bitmap内存缓存。
 * 内建了三个限制：缓存数量、单张图片大小以及总共占用的内存。
 */
public final class BitmapLruCache extends LinkedHashMap {
    private int maxEntries;
    private int maxTotalPixels;
    private int maxItemPixels;
    /**
     * This is the sum of width*height over all stored bitmaps. Every path that adds or removes an
     * entry must adjust it.
     */
    private int currentPixels;

    public BitmapLruCache() {
        // Access order is true, so get() moves an entry to the end. The eldest entry is then the
        // least recently used one.
        super(8, 0.75f, true);
        this.maxEntries = 40;
        // A bitmap of exactly 800000 pixels (1000x800) is accepted; 1000x801 is rejected.
        this.maxItemPixels = 800000;
        // The total limit is 8,000,000 pixels, or ten maximum-size bitmaps.
        this.maxTotalPixels = 4000 * 2000;
    }

    private static int pixelCount(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getWidth() * bitmap.getHeight();
    }

    private Bitmap removeBitmap(Object key) {
        Bitmap removedBitmap = (Bitmap) super.remove(key);
        if (removedBitmap != null) {
            currentPixels -= pixelCount(removedBitmap);
        }
        return removedBitmap;
    }

    public Bitmap putBitmap(String key, Bitmap bitmap) {
        int cost = pixelCount(bitmap);
        // An oversized bitmap is not stored. The method returns null, just as it does for a new
        // key.
        if (cost > maxItemPixels) {
            return null;
        } else {
            // The cost is added before super.put because super.put triggers removeEldestEntry.
            // Eviction must already see the new total.
            currentPixels += cost;
            Bitmap origValue = (Bitmap) super.put(key, bitmap);
            if (origValue != null) {
                currentPixels -= pixelCount(origValue);
            }
            return origValue;
        }
    }

    public void clear() {
        super.clear();
        currentPixels = 0;
    }

    @Override
    public Object put(Object key, Object value) {
        // Keys must be String and values Bitmap; anything else fails the casts with
        // ClassCastException.
        return putBitmap((String) key, (Bitmap) value);
    }

    @Override
    public Object remove(Object key) {
        return removeBitmap(key);
    }

    @Override
    public boolean removeEldestEntry(Map.Entry eldest) {
        // One over-limit insertion first drops the single eldest entry. This alone restores the
        // count limit, since each insert adds at most one entry.
        if (currentPixels > maxTotalPixels
                || size() > maxEntries) {
            removeBitmap(eldest.getKey());
        }
        // If pixels are still over the limit, entries are dropped from least to most recently used
        // until the total fits. The new entry itself can be dropped this way. For example, at
        // 8,400,000 pixels, removing a 300,000-pixel bitmap and then a 200,000-pixel one stops at
        // 7,900,000.
        if (currentPixels > maxTotalPixels) {
            Iterator iterator = entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // iterator.remove() bypasses the overridden remove, so the pixels are subtracted
                // here by hand.
                currentPixels -= pixelCount((Bitmap) entry.getValue());
                iterator.remove();

                if (currentPixels <= maxTotalPixels) {
                    break;
                }
            }
        }
        // This returns false because eviction was already done above. Returning true would make
        // LinkedHashMap remove the eldest entry a second time.
        return  false;
    }


}
