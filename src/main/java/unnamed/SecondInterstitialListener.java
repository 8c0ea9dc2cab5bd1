package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import obbemex.gif.maker.Start_Activity;

/**
 * Receives events of the home screen's second interstitial ad.
 */
public class SecondInterstitialListener implements InterstitialAdListener {
	public final Start_Activity activity;

	public SecondInterstitialListener(Start_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClicked(Ad ad) {
		String tag = activity.tag;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		String tag = activity.tag;
	}

	@Override
	public void onError(Ad ad, AdError error) {
		String tag = activity.tag;
		error.getErrorMessage();
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		String tag = activity.tag;
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		String tag = activity.tag;
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		String tag = activity.tag;
	}

}
