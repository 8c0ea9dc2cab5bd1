/*
 * Provides a frame layout that clips everything its children draw to a rounded rectangle the size
 * of the view. The radius is read once from the cornerRadius XML attribute and defaults to 0,
 * which gives a plain rectangular clip. onSizeChanged rebuilds the clip path, and dispatchDraw
 * applies it around child drawing.
 */
package com.selnotix.gifmaker.photogifmaker.videogifmaker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Delegate_RoundCornerFrameLayout extends FrameLayout {
    /**
     * Built in onSizeChanged and read in dispatchDraw. It stays empty until the first size change.
     */
    public final Path clipPath = new Path();
    public float cornerRadius = 0.0f;

    public Delegate_RoundCornerFrameLayout(Context context) {
        this(context, null);
    }

    public Delegate_RoundCornerFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public Delegate_RoundCornerFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The finally block recycles the TypedArray even if reading the dimension throws.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.Delegate_RoundCornerFrameLayout, 0, 0);
        try {
            this.cornerRadius = attributes.getDimension(R.styleable.Delegate_RoundCornerFrameLayout_cornerRadius, 0.0f);
        } finally {
            attributes.recycle();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Saving and then restoring to the saved count keeps the clip from affecting anything
        // drawn on this canvas after the children.
        int save = canvas.save();
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt on every size change to match the new width w and height h. Below
        // API 21 the same rectangle is added through a RectF.
        this.clipPath.reset();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.clipPath.addRoundRect(0.0f, 0.0f, w, h, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        } else {
            this.clipPath.addRoundRect(new RectF(0.0f, 0.0f, w, h), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        }
        // Closing the contour keeps the region a single closed outline before dispatchDraw clips
        // to it.
        this.clipPath.close();
    }
}
