/*
 * Implements every interstitial ad callback with an empty body, so each ad event is accepted and
 * ignored; the activity passed in is stored in a field that none of these callbacks reads.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import obbemex.gif.maker.Gif_Making_Activity;

public class GifAdListener implements InterstitialAdListener {	
	public final Gif_Making_Activity activity;
	
	public GifAdListener(Gif_Making_Activity activity) {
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
