/*
 * Holds two parallel lists, folder names and one image path per folder. The count follows names,
 * so paths needs an entry for every name. Each item is built in code as a vertical column: a
 * square CENTER_CROP image a quarter of the screen width across, then a one-line name as wide as
 * that image.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * The picker's folder strip: each entry shows a folder's newest image over the folder's name.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    public final List<String> names;
    public final List<String> paths;
    public final Context context;

    public FolderAdapter(List<String> names, List<String> paths, Context context) {
        this.names = names;
        this.paths = paths;
        this.context = context;
    }

    public static class FolderHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public FolderHolder(LinearLayout view, ImageView image, TextView name) {
            super(view);
            this.image = image;
            this.name = name;
        }
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(4, 4, 4, 4);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        // -2 is WRAP_CONTENT, so the name's height fits its single line of text.
        item.addView(name, new LinearLayout.LayoutParams(size, -2));
        return new FolderHolder(item, image, name);
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        holder.name.setText(names.get(position));
        // Glide loads the file off the main thread. On a recycled holder it replaces any load
        // still aimed at that ImageView, so a fast scroll does not show another folder's image.
        Glide.with(context).load(new File(paths.get(position))).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
