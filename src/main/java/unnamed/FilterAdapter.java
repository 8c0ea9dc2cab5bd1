/*
 * Holds no list of its own: the item count and each thumb's filter come from the activity's
 * filterItems, and every thumb draws the activity's currentBitmap through its filter's colour
 * filter. The strip therefore follows a change to either one only after a notify call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import obbemex.gif.maker.Gif_Making_Activity;

/**
 * The editor's filter strip: the current frame through each filter; a tap puts that filter on the
 * preview, and so on the saved frames.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    public final Context context;
    public final Gif_Making_Activity activity;

    public FilterAdapter(Context context, Gif_Making_Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {
        public FilterHolder(ImageView view) {
            super(view);
        }
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setPadding(4, 4, 4, 4);
        // The thumbs are square, each as tall as the strip itself.
        thumb.setLayoutParams(new RecyclerView.LayoutParams(parent.getHeight(), parent.getHeight()));
        return new FilterHolder(thumb);
    }

    @Override
    public void onBindViewHolder(final FilterHolder holder, int position) {
        ImageView thumb = (ImageView) holder.itemView;
        thumb.setImageBitmap(activity.currentBitmap);
        // A FilterBase without a matrix yields null, which clears the colour filter, so that thumb
        // shows the frame unchanged.
        thumb.setColorFilter(activity.filterItems.get(position).getColorFilter());
        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current adapter position picks the filter, not the position it was
                // bound at, so the tap still matches its thumb after items shift.
                activity.gpuImageView.setFilter(activity.filterItems.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return activity.filterItems.size();
    }
}
