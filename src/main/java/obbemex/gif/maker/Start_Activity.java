/*
 * Home screen of the GIF maker. It preloads two interstitial ads, starts AdManager, asks for
 * storage, internet and camera permissions, and wires four buttons to the image-to-GIF,
 * video-to-GIF, camera and saved-GIF flows. Results come back through onActivityResult, where the
 * request code picks the next step. Code 1 sends an image list to Gif_Making_Activity, and code 2
 * sends a video list to Video_Trim. Code 101 converts a fresh camera recording straight to a GIF
 * and opens ShareActivity. The static selectedPaths list carries the picked paths and is emptied
 * on every resume.
 */
package obbemex.gif.maker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.Delegate_MyCreationActivity;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.ShareActivity;

import java.util.ArrayList;

import unnamed.AdInitListener;
import unnamed.AdManager;
import unnamed.FirstInterstitialListener;
import unnamed.GifButtonClickListener;
import unnamed.GifCreator;
import unnamed.SecondInterstitialListener;
import unnamed.VideoButtonClickListener;

public class Start_Activity extends AppCompatActivity {

    /**
     * Both are created and loaded in onCreate, each with its own listener that receives this
     * activity.
     */
    public InterstitialAd interstitialAd, secondInterstitialAd;
    public ImageView gifButton, videoGifButton, cameraButton, myGifButton;
    public Context context = this;
    public AdManager adManager;

    @Override
    public void onBackPressed() {
        // After SessionCleaner.clear(), finishAffinity closes this screen together with the
        // activities below it in the task that share its affinity, so Back does not return to an
        // earlier screen.
        SessionCleaner.clear();
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Like any window feature, it must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_start);
        interstitialAd = new InterstitialAd(Start_Activity.this, getResources().getString(R.string.interstitial_fb6));
        InterstitialAdListener interstitialAdListener = new FirstInterstitialListener(Start_Activity.this);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        secondInterstitialAd = new InterstitialAd(Start_Activity.this, getResources().getString(R.string.interstitial_fb3));
        InterstitialAdListener secondInterstitialAdListener = new SecondInterstitialListener(Start_Activity.this);
        secondInterstitialAd.loadAd(secondInterstitialAd.buildLoadAdConfig().withAdListener(secondInterstitialAdListener).build());

        String[] permission = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.CAMERA
        };
        // Runtime permission requests exist from API 23, the first level above LOLLIPOP_MR1; below
        // that, manifest permissions are granted at install.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The camera capture also uses code 101, but its answer arrives through
            // onActivityResult rather than onRequestPermissionsResult, so the two never mix.
            requestPermissions(permission, 101);
        }
        System.gc();
        try
        {
            // Any exception from getting or starting AdManager is swallowed, so the screen still
            // loads without ads.
            adManager = AdManager.getInstance(this.context);
            adManager.init(new AdInitListener(this));
        }
        catch (Exception ex)
        {
        }
        gifButton = findViewById(R.id.image_gif);
        videoGifButton = findViewById(R.id.video_gif);
        cameraButton = findViewById(R.id.camera_gif);
        myGifButton = findViewById(R.id.my_gif);
        gifButton.setOnClickListener(new GifButtonClickListener(this));
        videoGifButton.setOnClickListener(new VideoButtonClickListener(this));
        cameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any camera, front or rear, is enough to record.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // EXTRA_DURATION_LIMIT is in seconds, so recordings stop at 10 s, which
                    // matches the 10 s maximum that Video_Trim sets.
                    cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                    startActivityForResult(cameraIntent, 101);
                } else {
                    Toast.makeText(Start_Activity.this, "No Camera On Device", Toast.LENGTH_LONG).show();
                }
            }
        });
        myGifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Start_Activity.this, Delegate_MyCreationActivity.class));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1)
        {
            if (resultCode == RESULT_OK)
            {
                if (data != null)
                {
                    // Replaces the shared static list with the returned one; onResume clears
                    // whichever list the field then holds.
                    selectedPaths = data.getStringArrayListExtra("result");
                    Intent intent = new Intent(Start_Activity.this, Gif_Making_Activity.class);
                    intent.putExtra("path_of_images", selectedPaths);
                    startActivity(intent);
                }
            }
        } else if (requestCode == 2)
        {
            if (resultCode == RESULT_OK)
            {
                if (data != null)
                {
                    selectedPaths = data.getStringArrayListExtra("result");
                    Intent trimIntent = new Intent(Start_Activity.this, Video_Trim.class);
                    // Video_Trim reads this with getStringArrayList and uses only its first entry.
                    trimIntent.putExtra("path_of_video", selectedPaths);
                    startActivity(trimIntent);
                }
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK && data != null)
        {
            // The capture result URI is looked up in MediaStore for its DATA column, which holds
            // the file path that GifCreator takes.
            Uri vidUri = data.getData();
            Cursor vidCursor = context.getContentResolver().query(vidUri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            int dataColumn = vidCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            vidCursor.moveToFirst();
            String realPath = vidCursor.getString(dataColumn);
            vidCursor.close();
            GifCreator gifCreator = new GifCreator(context, realPath, new GifCreator.OnGifCreatedListener() {
                @Override
                public void onGifCreated(String gifPath) {
                    // Runs after GifCreator finishes and passes the GIF path to ShareActivity as
                    // "path".
                    Intent intent = new Intent(Start_Activity.this, ShareActivity.class);
                    intent.putExtra("path", gifPath);
                    startActivity(intent);
                    Toast.makeText(Start_Activity.this, "Gif Created Successfully", Toast.LENGTH_SHORT).show();
                }
            });
            gifCreator.execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101)
        {
            // An empty grantResults means the request was interrupted, and the else branch treats
            // that like a denial.
            if (grantResults.length > 0)
            {
                int length = grantResults.length;
                int i = 0;
                while (i < length)
                {
                    // Any single denied permission closes the screen.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    {
                        finish();
                        return;
                    }
                    else
                    {
                        i++;
                    }
                }
            }
            else
            {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing on every resume, the first one included, keeps a list from an earlier pick from
        // carrying into the next one.
        Start_Activity.selectedPaths.clear();
        System.gc();
    }

    public static ArrayList<String> selectedPaths = new ArrayList<>();
}
