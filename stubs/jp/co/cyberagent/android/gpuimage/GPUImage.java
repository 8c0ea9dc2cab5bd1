package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.view.View;

import unnamed.FilterBase;
import unnamed.GpuRenderer;

/*
 * Stand-in for GPUImage (a GPU renderer, not rebuilt): it holds the image, the filter and the CPU
 * renderer that draws them. There is no GL view here, so d and e stay null.
 */
public class GPUImage {
    public enum ScaleType { CENTER_CROP }

    public final View view;
    /** The renderer. */
    public final GpuRenderer b;
    /** The GL views: none. */
    public View d, e;
    /** The filter. */
    public FilterBase f = new FilterBase();
    /** The image. */
    public Bitmap g;
    /** The scale type. */
    public ScaleType h = ScaleType.CENTER_CROP;

    public GPUImage(View view) {
        this.view = view;
        this.b = new GpuRenderer(f);
    }

    /** Asks for a new frame. */
    public void a() {
        view.invalidate();
    }

    public void setImage(Bitmap bitmap) {
        g = bitmap;
        b.setImage(bitmap, false);
        a();
    }

    public void setFilter(FilterBase filter) {
        f = filter;
        b.setFilter(filter);
        a();
    }
}
