package unnamed;

import android.net.Uri;

/**
 * Hears how a trim goes.
 */
public interface TrimVideoListener {
	void onTrimStarted();

	void onVideoTrimmed(Uri uri);

	void onError(String message);

	void onCancel();
}
