package unnamed;

import obbemex.gif.maker.Gif_Making_Activity;

/**
 * The editor's callback that AdManager keeps for its media loads.
 */
public class ImageLoadCallback {
	public final Gif_Making_Activity activity;

	public ImageLoadCallback(Gif_Making_Activity activity) {
		this.activity = activity;
	}
}
