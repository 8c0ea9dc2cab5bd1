package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Places popups.
 */
public final class PopupHelper {

    public static final class Position {

        /** Shows the popup under its anchor, moved by the offsets. */
        public static void showAt(PopupWindow popup, View anchor, int xOffset, int yOffset, int gravity) {
            popup.showAsDropDown(anchor, xOffset, yOffset, gravity);
        }
    }
}
