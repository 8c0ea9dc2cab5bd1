/*
 * Backs a list-style grid with the paths list, and each position doubles as its item id. Each cell
 * is a square ImageView half the screen width across.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.ShareActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * My GIFs' grid: each saved file; a tap opens it in ShareActivity.
 */
public class GifListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> paths;

    public GifListAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A passed-in view is reused, so its layout, scale type, image and click target are all
        // reset below for the new position.
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        int size = context.getResources().getDisplayMetrics().widthPixels / 2;
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(new File(paths.get(position))).into(image);
        // A new listener on every bind captures this call's position, so a recycled cell opens the
        // GIF it now shows; ShareActivity gets that path under the "path" key.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareActivity.class);
                intent.putExtra("path", paths.get(position));
                context.startActivity(intent);
            }
        });
        return image;
    }
}
