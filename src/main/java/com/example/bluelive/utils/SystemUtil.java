package com.example.bluelive.utils;

import android.os.Build;

public class SystemUtil {

    /** The phone model, e.g. "Pixel 7". */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
