/*
 * Serves the file names in files as grid items. Each cell is a square ImageView that decodes its
 * asset from the folder whenever getView is called. Nothing is cached, so scrolling back re-reads
 * and re-decodes the asset.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The sticker grid: each file of the asset folder as an image.
 */
public class StickerAdapter extends BaseAdapter {
    public final Context context;
    public final String[] files;
    public final String folder;

    public StickerAdapter(Context context, String[] files, String folder) {
        this.context = context;
        this.files = files;
        this.folder = folder;
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the bare file name, without the folder prefix.
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when one is offered. That assumes every cell in this grid is an
        // ImageView.
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // Cells are a quarter of the grid's width, for four a row: 400 px gives 100 px cells.
        // Before layout the width is 0, so cells are 0 px.
        int size = parent.getWidth() / 4;
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setPadding(8, 8, 8, 8);
        // The path is folder plus "/" plus name, and the stream is closed automatically. If
        // opening fails, the trace is printed and a reused cell keeps its previous bitmap. If
        // decoding fails, decodeStream returns null and the cell is cleared.
        try (InputStream in = context.getAssets().open(folder + "/" + files[position])) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
}
