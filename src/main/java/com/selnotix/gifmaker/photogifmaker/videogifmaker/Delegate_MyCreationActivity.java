/*
 * Builds a list of image files found in a fixed folder under external storage and shows it in a
 * grid, or a placeholder image when the list is empty. The list lives in the shared
 * GifRegistry.gifPaths. onResume fills it through loadGifFiles, after a storage permission check
 * on API 23 and up, then chooses whether the grid or the placeholder is visible and hands that
 * same list to a new GifListAdapter. A permission grant that arrives in onRequestPermissionsResult
 * loads the list again.
 */
package com.selnotix.gifmaker.photogifmaker.videogifmaker;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

import unnamed.GifListAdapter;
import unnamed.GifRegistry;
import unnamed.MyCreationAdListener;

public class Delegate_MyCreationActivity extends Activity {
    public ImageView backButton;
    public GifListAdapter adapter;
    public GridView gridView;
    public ImageView noVideoImage;

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Delegate_MyCreationActivity.this.finish();
        }
    }

    /**
     * Clears the shared list first, so calling this on every resume does not add the same paths
     * twice. If listFiles returns null, for example because the folder is missing or unreadable,
     * the list stays empty and only a message is printed.
     */
    public final void loadGifFiles() {
        GifRegistry.gifPaths.clear();
        String vFilePath = Environment.getExternalStorageDirectory().getPath();
        File listFile = new File(vFilePath + "/GIF Maker/GIF Folder");

        File[] files = listFile.listFiles();

        if (files != null) {
            int length = files.length;
            // Walks the array from the last index down to 0, so the list holds the files in the
            // reverse of listFiles order.
            while (true) {
                length--;
                if (length < 0) {
                    break;
                }
                File image = files[length];
                String path = image.toString();
                // Files of 1 KB or less are skipped
                if (image.length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else if (path.contains(".gif") || path.contains(".png") || path.contains(".jpeg")) {
                    GifRegistry.gifPaths.add(path);
                }
                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.delegate_activity_my_creation);

        // The banner starts loading before it is added to banner_container. Its listener is given
        // this activity.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        AdView adView = new AdView(this, getString(R.string.banner_fb2), AdSize.BANNER_HEIGHT_50);

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new MyCreationAdListener(this)).build());

        adContainer.addView(adView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are looked up again on every resume, not only in onCreate.
        this.noVideoImage = (ImageView) findViewById(R.id.novideoimg);
        this.gridView = (GridView) findViewById(R.id.lstList);
        // Storage permission is checked at runtime only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the permission is missing, loadGifFiles is not called and GifRegistry.gifPaths
            // keeps whatever it held before. A request with code 5 is made instead.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadGifFiles();
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            }
        } else {
            loadGifFiles();
        }
        // Visibility reflects the size of the list at this moment, just after the load attempt.
        if (GifRegistry.gifPaths.size() <= 0) {
            this.noVideoImage.setVisibility(View.VISIBLE);
            this.gridView.setVisibility(View.GONE);
        } else {
            this.noVideoImage.setVisibility(View.GONE);
            this.gridView.setVisibility(View.VISIBLE);
        }
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new BackClickListener());
        // The adapter receives GifRegistry.gifPaths itself, the same list that loadGifFiles clears
        // and fills.
        this.adapter = new GifListAdapter(this, GifRegistry.gifPaths);
        this.gridView.setAdapter(this.adapter);
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen, the same as the back button's BackClickListener.
        finish();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 5 is handled. On denial the permission is asked again as long as the
        // user has not chosen never to be asked again.
        if (requestCode == 5) {
            // A grant reloads the shared list that the adapter was given in onResume.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadGifFiles();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            }
        }
    }
}
