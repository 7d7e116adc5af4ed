package com.example.bluelive.widget;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp conversion. A null context falls back to the system resources.
 */
public class DensityUtil {

    private static Resources res(Context context) {
        return context == null ? Resources.getSystem() : context.getResources();
    }

    public static int getScreenWidth2(Context context) {
        return res(context).getDisplayMetrics().widthPixels;
    }
}
