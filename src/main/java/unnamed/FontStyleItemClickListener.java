/*
 * Works directly on the activity's previewText and stylePopup, so both must be set before a row is
 * tapped.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import obbemex.gif.maker.Gif_Making_Activity;

/**
 * The tapped font becomes the preview text's typeface and the label's text, and the popup closes.
 */
public class FontStyleItemClickListener implements AdapterView.OnItemClickListener {
    public final Gif_Making_Activity activity;
    public final String[] fontFileNames;
    public final TextView label;
    public final String title;

    public FontStyleItemClickListener(Gif_Making_Activity activity, String[] fontFileNames, TextView label, String title) {
        this.activity = activity;
        this.fontFileNames = fontFileNames;
        this.label = label;
        this.title = title;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes fontFileNames, so the array must list the fonts in the same order
        // as the popup's rows; the label then shows that file name unchanged.
        activity.previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Fonts/" + fontFileNames[position]));
        label.setText(fontFileNames[position]);
        activity.stylePopup.dismiss();
    }
}
