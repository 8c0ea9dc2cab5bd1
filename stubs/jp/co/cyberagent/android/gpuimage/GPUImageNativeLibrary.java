package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/*
 * Stand-in for GPUImage's native pixel read-back (no GPU here). The surface that is current on a
 * thread is a plain bitmap that the CPU renderer draws into; adjustBitmap copies it out.
 */
public class GPUImageNativeLibrary {
    /** The current surface of each thread, made current by the offscreen context. */
    public static final ThreadLocal<Bitmap> surface = new ThreadLocal<>();

    public static void adjustBitmap(Bitmap bitmap) {
        Bitmap current = surface.get();
        if (current != null) {
            new Canvas(bitmap).drawBitmap(current, 0, 0, null);
        }
    }
}
