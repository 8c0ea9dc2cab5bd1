/*
 * Keeps one decoded frame Bitmap and a Handler. start posts run after the current frame's delay.
 * Each run advances the decoder, swaps in the next frame, invalidates the drawable and posts
 * itself again, until stop or the loop limit clears running. Drawing only stretches the held frame
 * over the bounds, using a filtering paint that also carries alpha and the colour filter.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import pl.droidsonroids.gif.GifInfoHandle;

/**
 * An animated GIF: draws the decoder's current frame over its bounds and moves to the next one
 * after that frame's delay, for the handle's loop count (0 is for ever).
 */
public class GifHandleDrawable extends Drawable implements Animatable, Runnable {
    public final GifInfoHandle decoder;
    public final Handler handler;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Bitmap frame;
    public int loopsDone = 0;
    public boolean running = false;

    /**
     * The old drawable, if any, stops; frames advance on the handler, or on the main thread when it
     * is null.
     */
    public GifHandleDrawable(GifInfoHandle decoder, GifHandleDrawable oldDrawable, Handler handler, boolean start) {
        this.decoder = decoder;
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        if (oldDrawable != null) {
            oldDrawable.stop();
        }
        // Advancing once before reading leaves the first frame ready, so draw has something to
        // show before the first run.
        decoder.decoder.advance();
        frame = decoder.decoder.getNextFrame();
        if (start) {
            start();
        }
    }

    public GifHandleDrawable(Resources resources, int id) throws IOException {
        this(new GifInfoHandle(resources.openRawResource(id)), null, null, true);
    }

    public GifHandleDrawable(ContentResolver resolver, Uri uri) throws IOException {
        this(new GifInfoHandle(resolver.openInputStream(uri)), null, null, true);
    }

    @Override
    public void run() {
        // stop clears running as well as removing callbacks, so a run that still arrives returns
        // at once.
        if (!running) {
            return;
        }
        decoder.decoder.advance();
        // A loop is counted each time the index wraps to 0. With loopCount 2 and three frames,
        // 0,1,2,0,1,2 plays and the last frame stays on screen. A loopCount of 0 never stops here.
        if (decoder.decoder.getCurrentFrameIndex() == 0 && decoder.loopCount > 0 && ++loopsDone >= decoder.loopCount) {
            running = false;
            return;
        }
        frame = decoder.decoder.getNextFrame();
        invalidateSelf();
        handler.postDelayed(this, decoder.decoder.getNextDelay());
    }

    @Override
    public void start() {
        // A single-frame GIF never posts a run, and a second start while running posts nothing
        // extra.
        if (!running && decoder.decoder.getFrameCount() > 1) {
            running = true;
            handler.postDelayed(this, decoder.decoder.getNextDelay());
        }
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, because frames may hold transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
