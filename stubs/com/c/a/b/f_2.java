// Short name for Universal Image Loader's DisplayImageOptions.Builder: a(int), b(int), c(int) are
// showImageOnLoading, showImageForEmptyUri, showImageOnFail; a(boolean), b(boolean), c(boolean)
// cacheInMemory, cacheOnDisk, considerExifParams; a(c) displayer; a() build.
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 extends DisplayImageOptions.Builder {
    public f_2 a(int imageRes) {
        showImageOnLoading(imageRes);
        return this;
    }

    public f_2 b(int imageRes) {
        showImageForEmptyUri(imageRes);
        return this;
    }

    public f_2 c(int imageRes) {
        showImageOnFail(imageRes);
        return this;
    }

    public f_2 a(boolean cacheInMemory) {
        cacheInMemory(cacheInMemory);
        return this;
    }

    public f_2 b(boolean cacheOnDisk) {
        cacheOnDisk(cacheOnDisk);
        return this;
    }

    public f_2 c(boolean considerExifParams) {
        considerExifParams(considerExifParams);
        return this;
    }

    public f_2 a(com.c.a.b.c.c displayer) {
        displayer(displayer);
        return this;
    }

    public d_2 a() {
        return new d_2(build());
    }
}
