/*
 * Fades a loaded image in over 500 ms only the first time each URI is displayed in this process;
 * later loads of the same URI appear without animation. The list of shown URIs is static, so every
 * listener instance shares it.
 */
package dalrarel.perks.Utils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FadeInImageListener extends SimpleImageLoadingListener {
    public static final List displayedImages = Collections.synchronizedList(new LinkedList());

    @Override
    public void onLoadingComplete(String uri, View imageView, Bitmap loadedBitmap) {
        // A failed load (null bitmap) is neither animated nor recorded, so a later successful load
        // of that URI still fades in.
        if(loadedBitmap != null) {
            boolean firstDisplay = !displayedImages.contains(uri);
            if(firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImages.add(uri);
            }
        }
    }
}
