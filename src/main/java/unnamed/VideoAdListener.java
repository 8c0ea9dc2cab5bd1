package unnamed;

import obbemex.gif.maker.Video_Trim;

/**
 * Told by AdManager when the ad service of the trimmer is ready.
 */
public class VideoAdListener implements AdManager.InitListener {
	public final Video_Trim activity;

	public VideoAdListener(Video_Trim activity) {
		this.activity = activity;
	}

	@Override
	public void onInitialized() {
	}
}
