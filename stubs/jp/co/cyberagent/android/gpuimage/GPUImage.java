package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.view.View;

import unnamed.FilterBase;
import unnamed.GpuRenderer;

/*
 * Stand-in for GPUImage (a GPU renderer, not rebuilt): it holds the image, the filter and the CPU
 * renderer that draws them. There is no GL view here, so glSurfaceView and glTextureView
 * stay null.
 */
public class GPUImage {
    public enum ScaleType { CENTER_CROP }

    public final View view;
    public final GpuRenderer renderer;
    /** The GL views: none. */
    public View glSurfaceView, glTextureView;
    public FilterBase filter = new FilterBase();
    public Bitmap currentBitmap;
    public ScaleType scaleType = ScaleType.CENTER_CROP;

    public GPUImage(View view) {
        this.view = view;
        this.renderer = new GpuRenderer(filter);
    }

    public void requestRender() {
        view.invalidate();
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
        renderer.setImage(bitmap, false);
        requestRender();
    }

    public void setFilter(FilterBase filter) {
        this.filter = filter;
        renderer.setFilter(filter);
        requestRender();
    }
}
