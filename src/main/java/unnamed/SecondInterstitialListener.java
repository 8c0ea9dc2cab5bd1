package unnamed;

import obbemex.gif.maker.Start_Activity;

/**
 * Receives events of the home screen's second interstitial ad, as FirstInterstitialListener does
 * for the first.
 */
public class SecondInterstitialListener extends FirstInterstitialListener {

	public SecondInterstitialListener(Start_Activity activity) {
		super(activity);
	}
}
