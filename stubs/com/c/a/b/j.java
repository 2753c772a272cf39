// Short name for Universal Image Loader's ImageLoaderConfiguration: a(Context) is createDefault.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class j {
    public static ImageLoaderConfiguration a(Context context) {
        return ImageLoaderConfiguration.createDefault(context);
    }
}
