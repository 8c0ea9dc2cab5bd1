/*
 * Every callback is empty, so loading, showing, closing or failing interstitials sets off nothing
 * here; none of these methods reads the stored activity.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import obbemex.gif.maker.Start_Activity;

/**
 * Receives events of the home screen's first interstitial ad.
 */
public class FirstInterstitialListener implements InterstitialAdListener {
	public final Start_Activity activity;

	public FirstInterstitialListener(Start_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError error) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

}
