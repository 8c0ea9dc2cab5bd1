/*
 * Implements the ads SDK's interstitial listener for the share screen. Every callback returns
 * without acting, so each load, display, dismiss, click and impression event stops here.
 */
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
	}

	@Override
	public void onAdLoaded(Ad ad) {
	}

	/**
	 * A failed load triggers no retry or fallback from this listener.
	 */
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
