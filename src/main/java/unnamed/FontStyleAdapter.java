/*
 * Each row is the platform's one-line text item showing a font file name; getView lets
 * ArrayAdapter make or reuse the TextView and then sets its typeface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The font popup's rows: each asset font's name, shown in that font.
 */
public class FontStyleAdapter extends ArrayAdapter<String> {
    public final String title;

    public FontStyleAdapter(Context context, String[] fontNames, String title) {
        super(context, android.R.layout.simple_list_item_1, fontNames);
        this.title = title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // The name must be a file under the assets' Fonts folder, and the font is loaded again on
        // every bind.
        row.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Fonts/" + getItem(position)));
        return row;
    }
}
