/*
 * Takes two parallel lists, image paths and their selected flags. The count follows paths, so
 * selected needs an entry for every path. Each item is a square cell a third of the screen width
 * across, holding a CENTER_CROP image under a full-size overlay view that serves as the selection
 * mark.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * The picker's grid: a folder's images, with a mark over the selected ones.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageHolder> {
    public final List<String> paths;
    public final List<Boolean> selected;
    public final Context context;

    public GalleryAdapter(List<String> paths, List<Boolean> selected, Context context) {
        this.paths = paths;
        this.selected = selected;
        this.context = context;
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View mark;

        public ImageHolder(FrameLayout view, ImageView image, View mark) {
            super(view);
            this.image = image;
            this.mark = mark;
        }
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(image, new FrameLayout.LayoutParams(-1, -1));
        View mark = new View(context);
        // Alpha 0x80 makes the overlay about half opaque, so the picked image stays visible
        // beneath it.
        mark.setBackgroundColor(0x80FFA000);
        item.addView(mark, new FrameLayout.LayoutParams(-1, -1));
        return new ImageHolder(item, image, mark);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // Glide drops any earlier load into this recycled ImageView before it starts this one.
        Glide.with(context).load(new File(paths.get(position))).into(holder.image);
        // Visibility is set on every bind because a recycled cell would otherwise keep the mark of
        // the image it showed before.
        holder.mark.setVisibility(selected.get(position) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
