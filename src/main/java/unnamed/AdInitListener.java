package unnamed;

import obbemex.gif.maker.Start_Activity;

/**
 * Told by AdManager when the ad service of the home screen is ready.
 */
public class AdInitListener implements AdManager.InitListener {
	public final Start_Activity activity;

	public AdInitListener(Start_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onInitialized() {
	}
}
