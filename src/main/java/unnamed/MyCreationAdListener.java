/*
 * Implements the ads SDK's banner listener for the My GIFs screen. Each of its four callbacks
 * takes the event and does nothing with it.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import com.selnotix.gifmaker.photogifmaker.videogifmaker.Delegate_MyCreationActivity;

/**
 * Receives events of the My GIFs screen's banner ad.
 */
public class MyCreationAdListener implements AdListener {
	public final Delegate_MyCreationActivity activity;

	public MyCreationAdListener(Delegate_MyCreationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
	}

	/**
	 * An error here starts no reload and changes no view.
	 */
	@Override
	public void onError(Ad ad, AdError error) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

}
