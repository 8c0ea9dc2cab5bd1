/*
 * Implements the ads SDK's banner listener for the sticker screen. Each of its four callbacks
 * accepts the event and has no effect.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import obbemex.gif.maker.Select_Sticker;

/**
 * Receives events of the sticker screen's banner ad.
 */
public class StickerAdListener implements AdListener {
	public final Select_Sticker activity;

	public StickerAdListener(Select_Sticker activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
	}

	/**
	 * A load error leaves nothing retried or hidden from here.
	 */
	@Override
	public void onError(Ad ad, AdError error) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

}
