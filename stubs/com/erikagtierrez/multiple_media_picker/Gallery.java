package com.erikagtierrez.multiple_media_picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.ImagePickerFragment;

/**
 * Stand-in for the multiple-media-picker library's picker activity. In photo mode it hosts
 * ImagePickerFragment and Done returns the paths picked into pickedPaths; in video mode it lists
 * the videos of MediaStore and returns the tapped one. Either way the paths go back under "result".
 */
public class Gallery extends AppCompatActivity {
    public static final int MODE_PHOTOS = 2;
    public static final int MODE_VIDEOS = 3;

    public static ArrayList<String> pickedPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the mode extra is read here, and any mode but videos, the library's mixed
        // photos-and-videos mode among them, opens the photo picker; the title and maxSelection
        // extras that the library honours are ignored, so nothing caps how many paths come back.
        if (getIntent().getIntExtra("mode", MODE_PHOTOS) == MODE_VIDEOS) {
            final ArrayList<String> videos = new ArrayList<>();
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    videos.add(cursor.getString(0));
                }
                cursor.close();
            }
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videos));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pickedPaths.clear();
                    pickedPaths.add(videos.get(position));
                    returnResult();
                }
            });
            setContentView(list);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1f));
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new ImagePickerFragment()).commitNow();
        }
    }

    public void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("result", new ArrayList<>(pickedPaths));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
