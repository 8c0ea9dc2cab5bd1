/*
 * Implements the ads SDK's native-ad listener for the share screen. All five callbacks, including
 * media download, take the event and do nothing with it.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import com.selnotix.gifmaker.photogifmaker.videogifmaker.ShareActivity;

/**
 * Receives events of the share screen's native ad.
 */
public class ShareNativeAdListener implements NativeAdListener {
	public final ShareActivity activity;

	public ShareNativeAdListener(ShareActivity activity) {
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

	/**
	 * A finished media download triggers no layout or binding from here.
	 */
	@Override
	public void onMediaDownloaded(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

}
