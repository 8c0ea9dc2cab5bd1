/*
 * Draws a bitmap through the current filter's colour filter onto a Canvas. That Canvas is either
 * one a caller passes to draw or one wrapping the bitmap in GPUImageNativeLibrary.surface when
 * onDrawFrame fires. Runnables queued with runOnDraw run at the start of every draw, under a lock
 * on the queue, so a filter swap or a wake-up queued from another thread takes effect before the
 * pixels are painted. onSurfaceChanged records the size onDrawFrame paints at. Until it is called,
 * both sizes are zero and the destination rect is empty. setRotation supplies only the two flips.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;

import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * The renderer, as a CPU stand-in (no GPU here): it draws the image through the filter's colour
 * transform with Canvas and Paint, into a view or into the thread's current offscreen surface.
 */
public class GpuRenderer implements GLSurfaceView.Renderer {
    /**
     * Read on every draw, so a setFilter call, direct or queued as GpuDeleteRunnable, changes the
     * very next frame.
     */
    public FilterBase filter;
    /**
     * Null or recycled makes draw return after running the queue.
     */
    public Bitmap image;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP;
    public int outputWidth;
    public int outputHeight;
    /**
     * Guarded by its own monitor. runOnDraw and draw both lock it, so adding and draining never
     * overlap.
     */
    public final LinkedList<Runnable> runOnDraw = new LinkedList<>();

    public GpuRenderer(FilterBase filter) {
        this.filter = filter;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // This is the bitmap that OffscreenEglContext's constructor set. When none is set, the
        // frame is skipped entirely.
        Bitmap surface = GPUImageNativeLibrary.surface.get();
        if (surface != null) {
            // Each frame starts opaque black, so transparent pixels of the image show black rather
            // than the previous frame.
            surface.eraseColor(Color.BLACK);
            draw(new Canvas(surface), outputWidth, outputHeight);
        }
    }

    /**
     * Runs the queued work, then draws the image stretched over width by height.
     */
    public void draw(Canvas canvas, int width, int height) {
        // The queue drains before the image check, so queued work such as GpuRunnable's notify
        // still runs when there is no image to draw.
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                // The lock is held while each runnable runs. A runnable that queues more work on
                // this thread re-enters the monitor, and the new item runs in this same loop.
                runOnDraw.poll().run();
            }
        }
        if (image == null || image.isRecycled()) {
            return;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(filter.getColorFilter());
        canvas.save();
        // Scaling by -1 about the centre mirrors in place. With width 100, x = 10 lands at 90.
        canvas.scale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1, width / 2f, height / 2f);
        // A null source rect takes the whole bitmap, which is stretched to width by height without
        // keeping its aspect ratio.
        canvas.drawBitmap(image, null, new Rect(0, 0, width, height), paint);
        canvas.restore();
    }

    public void setImage(Bitmap bitmap, boolean recycle) {
        // Keeps the reference, not a copy. If the bitmap is recycled elsewhere, draw skips it.
        image = bitmap;
    }

    public void deleteImage() {
        image = null;
    }

    public void setFilter(FilterBase filter) {
        this.filter = filter;
    }

    public void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }
}
