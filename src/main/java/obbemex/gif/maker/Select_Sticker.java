/*
 * Lists the images in the app's "stickers" asset folder in a four-column grid under a banner ad,
 * and returns the tapped sticker to the caller. StickerAdapter gets the same file-name array and
 * folder name that the click handler later uses to open the asset, so a grid position indexes
 * both. The header and back button are sized from the screen by scaling against a 1080 x 1920
 * layout.
 */
package obbemex.gif.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;

import java.io.InputStream;

import unnamed.StickerAdListener;
import unnamed.StickerAdapter;

public class Select_Sticker extends Activity {

    public  String[] stickerFiles;
    public String assetFolder;
    public GridView gridView;
    public LinearLayout headerLayout;
    /**
     * Holds the stream of the last tapped sticker, which is closed in a finally block before the
     * result is sent.
     */
    public InputStream stickerStream;
    public StickerAdapter adapter;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_sticker);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        AdView adView = new AdView(Select_Sticker.this,getString(R.string.banner_fb2), AdSize.BANNER_HEIGHT_50);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new StickerAdListener(this)).build());
        adContainer.addView(adView);
        gridView = (GridView) findViewById(R.id.grid);
        headerLayout = (LinearLayout) findViewById(R.id.header);
        backButton = (ImageView) findViewById(R.id.back_btn);

        try {
            gridView.setNumColumns(4);
            assetFolder = "stickers";
            // AssetManager.list returns names relative to the folder, which is why the folder
            // prefix is added again when a sticker is opened.
            stickerFiles = getResources().getAssets().list(assetFolder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new StickerAdapter(this, stickerFiles, assetFolder);
        gridView.setAdapter(adapter);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Multiplying before dividing keeps integer precision: on a 720 x 1280 screen the header
        // is 130 * 1280 / 1920 = 86 px tall.
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (130 * height) / 1920));
        // The same scaling gives a 40 x 40 px back button on 720 x 1280 (60 * 720 / 1080 and 60 *
        // 1280 / 1920).
        backButton.setLayoutParams(new LinearLayout.LayoutParams((60 * width) / 1080, (60 * height) / 1920));
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               onBackPressed();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    stickerStream = getAssets().open(assetFolder + "/" + stickerFiles[position]);
                    try {
                        Drawable.createFromStream(stickerStream, null);
                    } finally {
                        stickerStream.close();
                    }
                    Intent returnIntent = new Intent();
                    // The position goes back as a string under "pos". If opening the asset throws,
                    // the catch skips this, so the screen stays open with no result set.
                    returnIntent.putExtra("pos", position + "");
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
