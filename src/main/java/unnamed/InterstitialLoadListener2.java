package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import obbemex.gif.maker.Gif_Making_Activity;

/**
 * Receives events of the editor's second interstitial ad.
 */
public class InterstitialLoadListener2 implements InterstitialAdListener {
	public final Gif_Making_Activity activity;

	public InterstitialLoadListener2(Gif_Making_Activity activity) {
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
