package unnamed;

import android.graphics.Canvas;
import android.widget.FrameLayout;

/**
 * Draws the layout, with its text and stickers, into the canvas on the UI thread.
 */
public class ScreenshotDrawRunnable implements Runnable {
    public final FrameLayout layout;
    public final Canvas canvas;

    public ScreenshotDrawRunnable(FrameLayout layout, Canvas canvas) {
        this.layout = layout;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        layout.draw(canvas);
    }
}
