/*
 * Shows a full-screen, always-on conversion screen that turns the video path in the
 * "path_of_video" string extra into a GIF through GifCreator. On API 23 and up it first checks
 * read access to external storage. If access is granted, the conversion starts at once in
 * onCreate. If not, the screen asks for read and write access, and onRequestPermissionsResult
 * starts the same gifCreator once read access is granted.
 */
package obbemex.gif.maker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;

import unnamed.GifCreator;

public class Convert_to_gif extends AppCompatActivity {
    public GifCreator gifCreator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_convert_to_gif);
        // Starts as granted so that devices below API 23, which have no runtime permissions, go
        // straight to conversion.
        int hasPermission = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                hasPermission = 1;
            } else {
                hasPermission = 0;
            }

            if (hasPermission == 0) {
                // Request code 112 is the one onRequestPermissionsResult checks before it starts
                // the conversion.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        112);
            }
        }

        // The listener does nothing with the finished GIF path, so this screen leaves the result
        // where GifCreator wrote it. Without the read permission, the conversion waits for the
        // user's answer.
        gifCreator = new GifCreator(this,getIntent().getStringExtra("path_of_video"), new GifCreator.OnGifCreatedListener() {
            @Override
            public void onGifCreated(String gifPath) {
            }
        });
        // gifCreator is built before this check because the permission callback starts the same
        // instance later.
        if (hasPermission == 1) {
            gifCreator.execute();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[0] answers READ_EXTERNAL_STORAGE, the first permission asked for.
        if (requestCode == 112 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            gifCreator.execute();
        }
    }
}
