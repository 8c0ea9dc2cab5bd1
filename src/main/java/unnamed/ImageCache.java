package unnamed;

import android.content.Context;

/**
 * The process's image cache, bound to the context it was made on.
 */
public class ImageCache {
	public final Context context;

	public ImageCache(Context context) {
		this.context = context;
	}
}
