package com.example.bluelive.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.bluelive.R;

/**
 * Glide loads; a missing context or a finished activity skips the load.
 */
public class GlideUtils {

    private static boolean usable(Context context) {
        if (context == null) return false;
        // Non-activity contexts, such as the application context, always pass; an activity passes
        // only until it is destroyed, because Glide.with rejects a destroyed activity.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    public static void loadCircleImage(Context context, String url, ImageView view) {
        if (!usable(context)) return;
        // The same default head image is used while loading and on failure, and it is
        // circle-cropped like the loaded picture.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.default_head).error(R.drawable.default_head).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (!usable(context)) return;
        Glide.with(context).load(url).into(view);
    }
}
