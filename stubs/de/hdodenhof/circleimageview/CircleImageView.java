// Stand-in for the hdodenhof CircleImageView library (not served): an ImageView for layouts; the
// picture is shown unclipped.
package de.hdodenhof.circleimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    /**
     * Any scale type works; the library allows only CENTER_CROP.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
