// Stand-in for the obfuscated Universal-Image-Loader DisplayImageOptions.Builder; hands on to UIL 1.9.5's Builder.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class e_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public e_2 a(int stubImageRes) {
        builder.showImageOnLoading(stubImageRes);
        return this;
    }

    public e_2 b(int emptyUriImageRes) {
        builder.showImageForEmptyUri(emptyUriImageRes);
        return this;
    }

    public e_2 c(int failImageRes) {
        builder.showImageOnFail(failImageRes);
        return this;
    }

    public e_2 a() {
        builder.cacheInMemory(true);
        return this;
    }

    public e_2 c() {
        builder.cacheOnDisk(true);
        return this;
    }

    public e_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public d_2 e() {
        return new d_2(builder.build());
    }
}
