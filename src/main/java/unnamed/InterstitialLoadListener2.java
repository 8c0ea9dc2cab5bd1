package unnamed;

import obbemex.gif.maker.Gif_Making_Activity;

/**
 * Receives events of the editor's second interstitial ad, as GifAdListener does for the first.
 */
public class InterstitialLoadListener2 extends GifAdListener {

	public InterstitialLoadListener2(Gif_Making_Activity activity) {
		super(activity);
	}
}
