/*
 * Image view that fits its drawable inside itself when measured, then draws it through a matrix
 * that gesture listeners can scale and move. The constructor hands this view to an
 * ImageScaleListener, fed by a ScaleGestureDetector, and to an ImageTouchListener, so those
 * classes work on the matrix, mode, touch points and saveScale kept here. onMeasure sets
 * viewWidth, viewHeight, origWidth and origHeight, and fixTrans needs all four to clamp the
 * offset, so a fixTrans call before the first measure works with zeros.
 */
package dalrarel.perks.communication;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture into the view and lets it be pinched up to three times larger
 * and dragged; ImageScaleListener and ImageTouchListener handle the gestures.
 */
public class TouchImageView extends ImageView {
    Matrix matrix = new Matrix();
    int mode = 0; // 0 none, 1 drag, 2 zoom
    PointF last = new PointF();
    PointF start = new PointF();
    /**
     * Zoom bounds relative to the fitted size; saveScale is the current zoom on that scale, with 1
     * meaning fitted.
     */
    float minScale = 1f;
    float maxScale = 3f;
    float saveScale = 1f;
    float origWidth, origHeight;
    int viewWidth, viewHeight;
    ScaleGestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        gestureDetector = new ScaleGestureDetector(context, new ImageScaleListener(this));
        setScaleType(ScaleType.MATRIX);
        // ScaleType.MATRIX makes the view draw through this matrix, which onMeasure later sets and
        // passes in again.
        setImageMatrix(matrix);
        setOnTouchListener(new ImageTouchListener(this));
    }

    /**
     * Moves the picture back so that it leaves no gap at an edge it is wide enough to cover, and
     * stays inside the view along an axis where it is smaller.
     */
    void fixTrans() {
        float[] values = new float[9];
        matrix.getValues(values);
        float fixX = getFixTrans(values[Matrix.MTRANS_X], viewWidth, origWidth * saveScale);
        float fixY = getFixTrans(values[Matrix.MTRANS_Y], viewHeight, origHeight * saveScale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private float getFixTrans(float trans, float viewSize, float contentSize) {
        // Allowed offset range: view 1000 and content 1500 give -500..0, so an offset of -600
        // returns 100; content 800 gives 0..200, so 250 returns -50.
        float min = Math.min(0, viewSize - contentSize);
        float max = Math.max(0, viewSize - contentSize);
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }

    /**
     * A picture that fits the view along this axis is not dragged along it.
     */
    float getFixDragTrans(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Drawable drawable = getDrawable();
        // Refits only while unzoomed, so a remeasure during a zoom keeps the user's view; a
        // missing or sizeless drawable would divide by zero.
        if (saveScale != 1 || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Fit the whole picture and centre it.
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        origWidth = scale * drawable.getIntrinsicWidth();
        origHeight = scale * drawable.getIntrinsicHeight();
        matrix.postTranslate((viewWidth - origWidth) / 2, (viewHeight - origHeight) / 2);
        setImageMatrix(matrix);
    }
}
