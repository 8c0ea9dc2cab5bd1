package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import com.selnotix.gifmaker.photogifmaker.videogifmaker.ShareActivity;

/**
 * Receives events of the share screen's interstitial ad.
 */
public class InterstitialAdListener2 implements InterstitialAdListener {
	public final ShareActivity activity;

	public InterstitialAdListener2(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClicked(Ad ad) {
		String tag = activity.TAG;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		String tag = activity.TAG;
	}

	@Override
	public void onError(Ad ad, AdError error) {
		String tag = activity.TAG;
		error.getErrorMessage();
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		String tag = activity.TAG;
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		String tag = activity.TAG;
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		String tag = activity.TAG;
	}

}
