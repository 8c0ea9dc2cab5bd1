package unnamed;

import android.media.MediaPlayer;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

/**
 * Runs once the player is prepared and passes it to the trimmer's onVideoPrepared.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	public final K4LVideoTrimmer trimmer;

	public VideoPreparedListener(final K4LVideoTrimmer trimmer) {
		this.trimmer = trimmer;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		this.trimmer.onVideoPrepared(mp);
	}
}
