package unnamed;

import android.widget.PopupWindow;

import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;

import obbemex.gif.maker.Gif_Making_Activity;

/**
 * When the font popup closes, the dropdown icon points down again.
 */
public class DismissListener implements PopupWindow.OnDismissListener {
    public final Gif_Making_Activity activity;

    public DismissListener(Gif_Making_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.dropdownIcon.setImageResource(R.drawable.down);
    }
}
