// Short name for Universal Image Loader's ImageLoader, handing on to its instance: a() is
// getInstance, a(ImageLoaderConfiguration) init.
package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    private final ImageLoader loader;

    private g_2(ImageLoader loader) {
        this.loader = loader;
    }

    public static g_2 a() {
        return new g_2(ImageLoader.getInstance());
    }

    public void a(ImageLoaderConfiguration configuration) {
        loader.init(configuration);
    }
}
