/*
 * Keeps a TextPaint in step with a TextAppearance and caches the measured text width.
 * updateTextAppearance configures the paint and starts an async font load. When a real font
 * arrives or loading fails, fontCallback marks the width dirty and calls the widget's
 * onFontUpdated. measureTextWidth recomputes only while the dirty flag is set, so any paint change
 * must set textWidthDirty first. The widget is held weakly, so callbacks stop reaching it once it
 * is collected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public class TextAppearanceHelper {

  public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  public TextAppearance textAppearance;
  public final TextAppearanceFontCallback fontCallback =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
          textWidthDirty = true;
          TextDrawableListener widget = widgetRef.get();
          if (widget != null) {
            widget.onFontUpdated();
          }
        }

        @Override
        public void onFontRetrieved(Typeface tf, boolean isFake) {
          // Fake typefaces are ignored: the cached width stays and the widget is not notified.
          if (isFake) {
            return;
          }
          textWidthDirty = true;
          TextDrawableListener widget = widgetRef.get();
          if (widget != null) {
            widget.onFontUpdated();
          }
        }
      };
  public float textWidth;
  public boolean textWidthDirty = true;
  public WeakReference<TextDrawableListener> widgetRef = new WeakReference<>(null);

  public interface TextDrawableListener {
    void onFontUpdated();

    int[] getState();

    boolean onStateChange(int[] state);
  }

  public TextAppearanceHelper(TextDrawableListener widget) {
    widgetRef = new WeakReference<>(widget);
  }

  public float measureTextWidth(String text) {
    if (!textWidthDirty) {
      return textWidth;
    }
    // The width is cached per dirty cycle, not per string, so after one measurement any text
    // returns this value until the flag is set again. Null measures as 0.
    float width = text == null ? 0f : textPaint.measureText((CharSequence) text, /* start= */ 0, text.length());
    textWidth = width;
    textWidthDirty = false;
    return width;
  }

  public void updateTextAppearance(TextAppearance appearance, Context context) {
    // Compares references, so passing the same appearance again does nothing, even if its fields
    // changed.
    if (textAppearance != appearance) {
      textAppearance = appearance;
      if (appearance != null) {
        appearance.updateTextPaintMeasureState(textPaint, appearance.getFallbackFont());
        appearance.getFontAsync(context, textPaint, fontCallback);
        TextDrawableListener widget = widgetRef.get();
        if (widget != null) {
          // Copies the widget's drawable state into the paint before updateDrawState, so
          // state-dependent colours resolve against it.
          textPaint.drawableState = widget.getState();
        }
        appearance.updateDrawState(context, textPaint, fontCallback);
        textWidthDirty = true;
      }

      // Also runs for a null appearance, so clearing it still notifies the widget.
      TextDrawableListener widget = widgetRef.get();
      if (widget != null) {
        widget.onFontUpdated();
        widget.onStateChange(widget.getState());
      }
    }
  }
}
