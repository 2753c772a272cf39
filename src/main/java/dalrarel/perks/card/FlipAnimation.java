/*
 * Rotates a view around the vertical axis through a fixed pivot, giving a 3D turn; the card uses
 * one for each half of a flip.
 */
package dalrarel.perks.card;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation
{
    private final float startDegrees, endDegrees, pivotX, pivotY;
    private Camera camera;

    public FlipAnimation(float startDegrees, float endDegrees, float pivotX, float pivotY)
    {
        this.startDegrees = startDegrees;
        this.endDegrees = endDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        // Linear between the two angles, e.g. 90 to 0 at interpolated time 0.25 gives 67.5
        // degrees.
        final float degreeVal = startDegrees + (endDegrees - startDegrees) * interpolatedTime;
        final float centerX = pivotX, centerY = pivotY;
        final Camera camera = this.camera;
        final Matrix matrix = transformation.getMatrix();
        // save and restore leave the camera unrotated, so each frame starts from the same state
        // instead of adding rotations.
        camera.save();
        camera.rotateY(degreeVal);
        camera.getMatrix(matrix);
        camera.restore();

        // Pre-translate and post-translate the matrix
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        // applyTransformation uses this camera, so it relies on the framework calling initialize
        // before the first frame.
        this.camera = new Camera();
    }
}
