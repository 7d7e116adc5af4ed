// Stand-in for Umeng com.umeng.socialize.media.UMImage: an image given by URL or by drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    // The stand-in sends nothing anywhere, so the image source is not kept.
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
