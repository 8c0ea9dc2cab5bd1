/*
 * Lazily creates one shared ImageCache under a lock on INSTANCE and returns that same cache on
 * every later call.
 */
package unnamed;

import android.content.Context;

public final class CacheHolder {
    public static CacheHolder INSTANCE = new CacheHolder();
    public ImageCache cache = null;

    public static ImageCache getCache(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.cache == null) {
                // Passes the application context when there is one, falling back to the given
                // context otherwise.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                INSTANCE.cache = new ImageCache(context);
            }
            return INSTANCE.cache;
        }
    }
}
