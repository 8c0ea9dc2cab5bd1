package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/*
 * Stand-in for the ColorSeekBar library's view: a bar over a fixed range of colours; the touch
 * position picks the colour and the listener hears onColorChangeListener(position, alpha, color).
 */
public class ColorSeekBar extends View {
    public static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    public static final int MAX_POSITION = 100;

    public final Paint paint = new Paint();
    public OnColorChangeListener listener;

    public interface OnColorChangeListener {
        void onColorChangeListener(int position, int alpha, int color);
    }

    /**
     * Attributes reach only View here: the library's own bar attributes, such as its colour seeds
     * and maximum position, are not read, so COLORS and MAX_POSITION always apply.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The colour at a position from 0 to MAX_POSITION, between the two nearest colours. */
    public static int colorAt(int position) {
        float place = (float) position / MAX_POSITION * (COLORS.length - 1);
        int index = Math.min((int) place, COLORS.length - 2);
        float part = place - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(Math.round(Color.red(from) + part * (Color.red(to) - Color.red(from))),
                Math.round(Color.green(from) + part * (Color.green(to) - Color.green(from))),
                Math.round(Color.blue(from) + part * (Color.blue(to) - Color.blue(from))));
    }

    /**
     * Only the gradient strip is drawn; unlike the library, this stub draws no thumb.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        int position = Math.round(x / getWidth() * MAX_POSITION);
        if (listener != null) {
            listener.onColorChangeListener(position, 255, colorAt(position));
        }
        return true;
    }
}
