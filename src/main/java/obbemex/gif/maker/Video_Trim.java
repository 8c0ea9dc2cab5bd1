/*
 * Lets the user trim the video whose path arrives in the "path_of_video" string list, capped at 10
 * seconds, and turns the trimmed clip into a GIF. The activity registers itself as both the trim
 * listener and the video listener of the K4LVideoTrimmer. When the trimmer reports onVideoTrimmed,
 * a GifCreator converts the trimmed file. On success, ShareActivity opens with the GIF path and
 * this screen closes. Cancel goes through onBackPressed, which calls SessionCleaner.clear() before
 * finishing.
 */
package obbemex.gif.maker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.ShareActivity;

import java.util.ArrayList;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

import unnamed.AdManager;
import unnamed.GifCreator;
import unnamed.TrimVideoListener;
import unnamed.VideoAdListener;
import unnamed.VideoListener;

public class Video_Trim extends AppCompatActivity implements VideoListener, TrimVideoListener {

    /**
     * Static, so it holds whatever list the latest launch carried; only its first entry is used.
     */
    public static ArrayList<String> videoPaths = new ArrayList<>();
    public K4LVideoTrimmer videoTrimmer;
    public Bundle extras = null;
    public String videoPath;
    public AdManager adManager;

    @Override
    public void onBackPressed() {
        SessionCleaner.clear();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_trim);

        try
        {
            adManager = AdManager.getInstance(this);
            // Ad setup failures are swallowed so that trimming still works without ads.
            adManager.init(new VideoAdListener(this));
        }
        catch (Exception ex)
        {
        }
        int checkValue;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                checkValue = 1;
            } else {
                checkValue = 0;
            }

            // Asks for read and write storage access only when read access is not yet granted; the
            // trimmer below is set up without waiting for the answer.
            if (checkValue == 0) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        112);
            }
        }
        videoTrimmer = findViewById(R.id.timeLine);
        extras = getIntent().getExtras();
        if (extras != null) {
            videoPaths = extras.getStringArrayList("path_of_video");
            if (videoPaths != null) {
                videoPath = videoPaths.get(0);
            }
        }

        if (videoTrimmer != null) {
            // In seconds: the 10 s that a camera recording is limited to.
            videoTrimmer.setMaxDuration(10);
            videoTrimmer.setVideoURI(Uri.parse(videoPath));
            videoTrimmer.setOnTrimVideoListener(this);
            videoTrimmer.setOnK4LVideoListener(this);
        }
    }

    @Override
    public void onTrimStarted() {

    }

    @Override
    public void onCancel() {
        onBackPressed();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onVideoTrimmed(Uri contentUri) {
        // The trimmer reports a Uri, and getPath keeps only its path part, which GifCreator takes
        // as a file path.
        videoPath = contentUri.getPath();
        // GifCreator is built and started on the UI thread, whatever thread the trimmer calls back
        // on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GifCreator gifCreator = new GifCreator(Video_Trim.this, videoPath, new GifCreator.OnGifCreatedListener() {
                    @Override
                    public void onGifCreated(String gifPath) {
                        Intent i = new Intent(Video_Trim.this, ShareActivity.class);
                        i.putExtra("path", gifPath);
                        Toast.makeText(Video_Trim.this, "GIF Created Successfully", Toast.LENGTH_SHORT).show();
                        startActivity(i);
                        // Finishing after ShareActivity starts removes the trim screen from the
                        // back stack.
                        finish();
                    }
                });
                gifCreator.execute();
            }
        });
    }

   public void onDone(View v) {
        // Replaces the activity as the trim listener: later trim events only show a toast on start
        // or on error, and a finished trim no longer reaches the activity's onVideoTrimmed.
        videoTrimmer.setOnTrimVideoListener(new TrimVideoListener() {
            @Override
            public void onTrimStarted() {
                Toast.makeText(Video_Trim.this, "Started", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onVideoTrimmed(Uri uri) {
            }

            @Override
            public void onError(String message) {
                Toast.makeText(Video_Trim.this, "Error" + message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
