package life.knowledge4.videotrimmer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.TrimVideoListener;
import unnamed.VideoListener;
import unnamed.VideoPreparedListener;

/*
 * Stand-in for the K4LVideoTrimmer library's view: the video with Cancel and Save. Save cuts the
 * clip from its start to the lesser of its length and the maximum duration with mp4parser into a
 * new MP4 and reports it; Cancel reports onCancel.
 */
public class K4LVideoTrimmer extends LinearLayout {
    public final VideoView videoView;
    public Uri videoUri;
    public int maxDurationSeconds;
    public TrimVideoListener trimListener;
    public VideoListener videoListener;

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        addView(videoView, new LayoutParams(-1, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trimListener.onCancel();
            }
        });
        buttons.addView(cancel, new LayoutParams(0, -2, 1f));
        Button save = new Button(context);
        save.setText("Save");
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        buttons.addView(save, new LayoutParams(0, -2, 1f));
        addView(buttons, new LayoutParams(-1, -2));
    }

    /** The video is ready: it plays. */
    public void onVideoPrepared(MediaPlayer player) {
        videoView.start();
    }

    public void setMaxDuration(int seconds) {
        maxDurationSeconds = seconds;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
    }

    public void setOnTrimVideoListener(TrimVideoListener listener) {
        trimListener = listener;
    }

    public void setOnK4LVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /**
     * Trimming runs on the calling thread, which is the UI thread when Save is tapped; the library
     * runs it in the background.
     */
    public void save() {
        trimListener.onTrimStarted();
        // The output always goes to the cache folder; the library's destination-path setting has
        // no counterpart in this stub.
        File out = new File(getContext().getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        try {
            Movie movie = MovieCreator.build(videoUri.getPath());
            List<Track> tracks = movie.getTracks();
            movie.setTracks(new ArrayList<Track>());
            for (Track track : tracks) {
                long timescale = track.getTrackMetaData().getTimescale();
                long end = Math.min(track.getDuration(), maxDurationSeconds * timescale);
                long[] durations = track.getSampleDurations();
                long time = 0;
                int samples = 0;
                while (samples < durations.length && time < end) {
                    time += durations[samples++];
                }
                movie.addTrack(new CroppedTrack(track, 0, samples));
            }
            Container container = new DefaultMp4Builder().build(movie);
            try (FileOutputStream stream = new FileOutputStream(out)) {
                container.writeContainer(stream.getChannel());
            }
        } catch (IOException | RuntimeException e) {
            trimListener.onError(e.getMessage());
            return;
        }
        trimListener.onVideoTrimmed(Uri.fromFile(out));
    }
}
