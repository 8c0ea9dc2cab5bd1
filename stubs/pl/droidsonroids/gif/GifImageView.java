package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.GifViewHelper;

/* Stand-in for android-gif-drawable's GifImageView: an ImageView that reads its GIF attributes. */
public class GifImageView extends ImageView {
    public final GifViewHelper.ResourceGifAttributes gifAttributes;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gifAttributes = GifViewHelper.loadAttributes(this, attrs, 0, 0);
    }
}
