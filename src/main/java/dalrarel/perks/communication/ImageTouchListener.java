/*
 * Drives drag panning and tap detection for a TouchImageView, sharing its mode, last and start
 * points and matrix with ImageScaleListener. Each event goes to the gesture detector first. The
 * matrix is then applied and the view redrawn after every event.
 */
package dalrarel.perks.communication;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final TouchImageView imageView;
    
    ImageTouchListener(TouchImageView imageView) {
        this.imageView = imageView;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
    
        imageView.gestureDetector.onTouchEvent(event);
    
        PointF curr = new PointF(event.getX(), event.getY());
    
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                imageView.last.set(curr);
                imageView.start.set(imageView.last);
                imageView.mode = 1; // drag
                break;
        
            case MotionEvent.ACTION_MOVE:
                // Only drag mode pans, so movement during a pinch, when mode is 2, leaves the
                // matrix to the scale listener.
                if (imageView.mode == 1) {
                    float deltaX = curr.x - imageView.last.x;
                    float deltaY = curr.y - imageView.last.y;
                    float fixTransX = imageView.getFixDragTrans(deltaX, imageView.viewWidth, imageView.origWidth * imageView.saveScale);
                    float fixTransY = imageView.getFixDragTrans(deltaY, imageView.viewHeight, imageView.origHeight * imageView.saveScale);
                    imageView.matrix.postTranslate(fixTransX, fixTransY);
                    imageView.fixTrans();
                    imageView.last.set(curr.x, curr.y);
                }
                break;
        
            case MotionEvent.ACTION_UP:
                imageView.mode = 0; // none
                // A release within 3 pixels of the press on both axes counts as a tap. Down at
                // (100,100) and up at (102,101) gives 2 and 1, so performClick runs.
                int xDiff = (int) Math.abs(curr.x - imageView.start.x);
                int yDiff = (int) Math.abs(curr.y - imageView.start.y);
                if (xDiff < 3 && yDiff < 3) imageView.performClick();
                break;
        
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a finger resets the mode, so later moves do not pan until a new press
                // sets drag mode again.
                imageView.mode = 0; // none
                break;
        }
    
        imageView.setImageMatrix(imageView.matrix);
        imageView.invalidate();
        // Returning true consumes the down event, so the view keeps receiving the rest of the
        // gesture.
        return true; // indicate event was handled
    }
}
