package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Part of the ad stand-in (the ad service is not rebuilt): one instance per process that reports
 * itself ready at once and keeps the callback it is given.
 */
public class AdManager {
	public static AdManager instance;
	public ImageLoadCallback imageLoadCallback;

	public interface InitListener {
		void onInitialized();
	}

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	/**
	 * The listener hears, later on the main thread, that the ads are ready.
	 */
	public void init(final InitListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitialized();
			}
		});
	}

	public void setImageLoadCallback(ImageLoadCallback callback) {
		this.imageLoadCallback = callback;
	}
}
