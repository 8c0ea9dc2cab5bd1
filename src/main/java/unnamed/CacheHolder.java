package unnamed;

import android.content.Context;

public final class CacheHolder {
    public static CacheHolder INSTANCE = new CacheHolder();
    public ImageCache cache = null;

    /**
     * Creates the single ImageCache lazily under a lock on INSTANCE. It prefers the application
     * context so the cache does not hold an Activity. Later calls ignore the context argument.
     */
    public static ImageCache getCache(Context context) {
        ImageCache imageCache;
        CacheHolder cacheHolder = INSTANCE;
        synchronized (cacheHolder) {
            if (cacheHolder.cache == null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                cacheHolder.cache = new ImageCache(context);
            }
            imageCache = cacheHolder.cache;
        }
        return imageCache;
    }
}
