package cache;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Bitmaps the float windows share (the skin's point icon at the current icon size), kept while a
 * float is open; release() drops them when it closes.
 */
public final class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();

    private final HashMap<String, Bitmap> bitmaps = new HashMap<>();

    private ResourceCache() {
    }

    public synchronized Bitmap getBitmap(String key) {
        return bitmaps.get(key);
    }

    public synchronized void putBitmap(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    public synchronized void release() {
        bitmaps.clear();
    }
}
