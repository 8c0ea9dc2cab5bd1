/*
 * Puts GIF drawables into an ImageView from app resources or content URIs, and reads the
 * GIF-related XML attributes of such a view. loadAttributes builds a ResourceGifAttributes, whose
 * constructor reads freezesAnimation and loopCount and tries to load the view's android:src and
 * android:background resources as GIFs through setGifResource. Only then is the loop count applied
 * to the drawable and background the view now holds, so GIFs installed by that constructor pick it
 * up.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class GifViewHelper {

    /**
     * Resource type names accepted as GIF sources; an id of any other type, such as a color, is
     * never decoded here.
     */
    public static final List<String> resourceTypes = Arrays.asList("raw", "drawable", "mipmap");

    /**
     * Only affects GifHandleDrawable; any other drawable, or null, is ignored.
     */
    public static void applyLoopCount(int loopCount, Drawable drawable) {
        if (drawable instanceof GifHandleDrawable) {
            GifHandleDrawable gifDrawable = (GifHandleDrawable) drawable;
            gifDrawable.decoder.setLoopCount(loopCount);
        }
    }

    /**
     * src true sets the image drawable, false sets the background. Returns true only when a
     * drawable was built and set; an unsupported type, a missing resource or an IOException leaves
     * the view untouched and returns false.
     */
    public static boolean setGifResource(ImageView view, boolean src, int resourceId) {
        Resources res = view.getResources();
        try {
            if (res != null && resourceTypes.contains(res.getResourceTypeName(resourceId))) {
                GifHandleDrawable gifDrawable = new GifHandleDrawable(res, resourceId);
                if (src) {
                    view.setImageDrawable(gifDrawable);
                } else {
                    view.setBackground(gifDrawable);
                }
                return true;
            }
        } catch (IOException | Resources.NotFoundException ignore) {
        }
        return false;
    }

    /**
     * A null uri or a decode IOException returns false and leaves the view's current drawable in
     * place.
     */
    public static boolean setGifUri(ImageView view, Uri uri) {
        if (uri != null) {
            try {
                Context context = view.getContext();
                GifHandleDrawable gifDrawable = new GifHandleDrawable(context.getContentResolver(), uri);
                view.setImageDrawable(gifDrawable);
                return true;
            } catch (IOException ignore) {
            }
        }
        return false;
    }

    public static ResourceGifAttributes loadAttributes(ImageView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // With no attributes, or in the layout editor, defaults are returned (loopCount -1, both
        // ids 0) and no resources are loaded.
        if (attrs == null || view.isInEditMode()) {
            return new ResourceGifAttributes();
        }
        ResourceGifAttributes attributes = new ResourceGifAttributes(view, attrs, defStyleAttr, defStyleRes);
        // -1 marks an unset loopCount, so any value from 0 up, including 0, is pushed to both
        // drawables.
        if (attributes.loopCount >= 0) {
            applyLoopCount(attributes.loopCount, view.getDrawable());
            applyLoopCount(attributes.loopCount, view.getBackground());
        }
        return attributes;
    }

    public static class GifAttributes {
        public boolean freezesAnimation = false;
        /**
         * -1 when the GifView_loopCount attribute is absent.
         */
        public final int loopCount;

        public GifAttributes() {
            loopCount = -1;
        }

        public GifAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.GifView, defStyleAttr, defStyleRes);
            this.freezesAnimation = a.getBoolean(R.styleable.GifView_freezesAnimation, false);
            this.loopCount = a.getInt(R.styleable.GifView_loopCount, -1);
            a.recycle();
        }
    }

    public static class ResourceGifAttributes extends GifAttributes {
        /**
         * Nonzero only when android:src named a raw, drawable or mipmap resource that failed to
         * load as a GIF.
         */
        public final int srcResId;
        public final int backgroundResId;

        public ResourceGifAttributes() {
            this.srcResId = 0;
            this.backgroundResId = 0;
        }

        public ResourceGifAttributes(ImageView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(view, attrs, defStyleAttr, defStyleRes);
            this.srcResId = getResourceId(view, attrs, true);
            this.backgroundResId = getResourceId(view, attrs, false);
        }

        // Returns the resource id only when it has a GIF-capable type but could not be loaded as a GIF
        public static int getResourceId(ImageView view, AttributeSet attrs, boolean src) {
            // Reads the attribute in the android namespace; 0 when it is absent or not a resource
            // reference.
            int resourceId = attrs.getAttributeResourceValue(
                    "http://schemas.android.com/apk/res/android",
                    src ? "src" : "background",
                    0);
            if (resourceId > 0) {
                String type = view.getResources().getResourceTypeName(resourceId);
                // Loading happens here as a side effect: a successful load sets the drawable and
                // yields 0, so a nonzero result signals that the GIF could not be set.
                if (resourceTypes.contains(type) && !setGifResource(view, src, resourceId)) {
                    return resourceId;
                }
            }
            return 0;
        }
    }
}
