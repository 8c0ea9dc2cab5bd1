package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.FilterBase;

/* Stand-in for GPUImage's preview view (no GPU here): it draws the image through the filter. */
public class GPUImageView extends FrameLayout {
    public final GPUImage gpuImage = new GPUImage(this);

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw unless this is cleared, and this stub paints the image on the
        // CPU, while the library renders through OpenGL.
        setWillNotDraw(false);
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    public void setFilter(FilterBase filter) {
        gpuImage.setFilter(filter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        gpuImage.renderer.draw(canvas, getWidth(), getHeight());
    }
}
