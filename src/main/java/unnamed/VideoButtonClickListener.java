/*
 * Handles the home screen's video button. It first offers the second interstitial, then starts the
 * Gallery activity for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.erikagtierrez.multiple_media_picker.Gallery;

import obbemex.gif.maker.Start_Activity;

/**
 * Home's video button: opens the picker in video mode with request code 2.
 */
public class VideoButtonClickListener implements View.OnClickListener {
	public final Start_Activity activity;

	public VideoButtonClickListener(Start_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Shows the ad only when it is loaded and still valid. Either way the picker starts right
		// after, so the ad never blocks navigation.
		if (activity.secondInterstitialAd.isAdLoaded() && !activity.secondInterstitialAd.isAdInvalidated()) {
			activity.secondInterstitialAd.show();
		}
		Intent intent = new Intent(activity, Gallery.class);
		intent.putExtra("mode", Gallery.MODE_VIDEOS);
		// The picked videos come back to the activity tagged with 2.
		activity.startActivityForResult(intent, 2);
	}
}
