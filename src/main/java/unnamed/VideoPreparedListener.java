package unnamed;

import android.media.MediaPlayer;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

/**
 * Runs once the player is prepared and passes it with the trimmer to K4LVideoTrimmer.b.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	public final K4LVideoTrimmer trimmer;

	public VideoPreparedListener(final K4LVideoTrimmer trimmer) {
		this.trimmer = trimmer;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		K4LVideoTrimmer.b(this.trimmer, mp);
	}
}
