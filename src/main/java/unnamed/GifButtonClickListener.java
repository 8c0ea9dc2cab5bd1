/*
 * Shows the home screen's interstitial only when it has loaded and is still valid, then starts the
 * picker either way, so the picker opens whether or not an ad is shown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.erikagtierrez.multiple_media_picker.Gallery;

import obbemex.gif.maker.Start_Activity;

/**
 * Home's photos button: opens the picker for photos with request code 1.
 */
public class GifButtonClickListener implements View.OnClickListener {
	public final Start_Activity activity;

	public GifButtonClickListener(Start_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.interstitialAd.isAdLoaded() && !activity.interstitialAd.isAdInvalidated()) {
			activity.interstitialAd.show();
		}
		Intent intent = new Intent(activity, Gallery.class);
		intent.putExtra("mode", Gallery.MODE_PHOTOS);
		activity.startActivityForResult(intent, 1);
	}
}
