package unnamed;

import android.view.MotionEvent;
import android.view.View;

import obbemex.gif.maker.Gif_Making_Activity;

/**
 * A touch on the frame that no sticker takes leaves the current sticker's edit mode.
 */
public class TouchListener implements View.OnTouchListener {
    public final Gif_Making_Activity activity;

    public TouchListener(Gif_Making_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (Gif_Making_Activity.currentSticker != null) {
            Gif_Making_Activity.currentSticker.setInEdit(false);
        }
        return false;
    }
}
