/*
 * A PopupWindow subclass whose three constructors only pass their arguments to the matching
 * PopupWindow constructors, adding no behaviour of their own.
 */
package obbemex.gif.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow(Context context) {
        super(context) ;
    }

    public RelativePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs) ;
    }

    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr) ;
    }

}
