package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The folder strip's animator: DefaultItemAnimator fades added entries in and removed ones out.
 */
public class FadeItemAnimator extends DefaultItemAnimator {
}
