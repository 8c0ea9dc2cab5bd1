/*
 * Draws one bitmap through a Matrix that holds all its placement: onSizeChanged centres it on
 * first layout, a pinch multiplies in a scale about the fingers' focus, and single-pointer moves
 * add translations. A touch-down inside the mapped bounds claims the gesture and turns the edit
 * frame on. Every later event of that gesture updates lastX/lastY and is fed to the scale
 * detector, so drags work in per-event deltas.
 */
package obbemex.gif.maker.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A sticker over the frame: its bitmap starts centred; a drag on it moves it, a pinch scales it,
 * and in edit mode a frame is drawn around it. Touches beside the bitmap pass through.
 */
public class StickerView extends View {
    public Bitmap bitmap;
    /**
     * Changes are post-concatenated, so they apply in view coordinates and a drag moves the
     * sticker exactly as far as the finger travels.
     */
    public final Matrix matrix = new Matrix();
    public boolean inEdit = false;
    public float lastX;
    public float lastY;
    public OperationListener operationListener;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ScaleGestureDetector scaleDetector;

    public interface OperationListener {
    }

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Where the bitmap is drawn, in this view's coordinates. */
    public RectF getStickerBounds() {
        // Needs a non-null bitmap; e.g. a 100x50 bitmap scaled by 2 about the origin and then
        // moved by (10, 20) spans 10..210 across and 20..120 down.
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Only the first layout, when the old width is 0, centres, and only if a bitmap is already
        // set; e.g. a 100x50 bitmap in a 300x200 view is moved to (100, 75). Later resizes leave
        // the matrix as it is.
        if (bitmap != null && oldWidth == 0) {
            matrix.setTranslate((width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            canvas.drawRect(getStickerBounds(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (bitmap == null || !getStickerBounds().contains(event.getX(), event.getY())) {
                // Returning false on the down means this view receives none of the rest of that
                // gesture.
                return false;
            }
            setInEdit(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
