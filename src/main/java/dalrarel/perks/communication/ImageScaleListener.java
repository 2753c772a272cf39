/*
 * Applies pinch zoom to a TouchImageView. It clamps the running scale between the view's min and
 * max, scales the matrix by the allowed factor and then calls fixTrans.
 */
package dalrarel.perks.communication;

import android.view.ScaleGestureDetector;

class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView imageView;
    
    ImageScaleListener(TouchImageView imageView) {
        this.imageView = imageView;
    }
    
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        imageView.mode = 2; // zoom
        return true;
    }
    
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float origScale = imageView.saveScale;
        // Clamping also shrinks the factor actually applied: saveScale 2, max 3 and factor 2 gives
        // 4, so saveScale becomes 3 and the factor becomes 3/2 = 1.5.
        imageView.saveScale *= scaleFactor;
        if (imageView.saveScale > imageView.maxScale) {
            imageView.saveScale = imageView.maxScale;
            scaleFactor = imageView.maxScale / origScale;
        }
        else if (imageView.saveScale < imageView.minScale) {
            imageView.saveScale = imageView.minScale;
            scaleFactor = imageView.minScale / origScale;
        }
        
        // While the scaled image is no larger than the view in either dimension, it zooms about
        // the view centre. Once both sides exceed the view, it zooms about the pinch focus.
        if (imageView.origWidth * imageView.saveScale <= imageView.viewWidth || imageView.origHeight * imageView.saveScale <= imageView.viewHeight)
        imageView.matrix.postScale(scaleFactor, scaleFactor, imageView.viewWidth / 2, imageView.viewHeight / 2);
        else
        imageView.matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        
        imageView.fixTrans();
        return true;
    }
}
