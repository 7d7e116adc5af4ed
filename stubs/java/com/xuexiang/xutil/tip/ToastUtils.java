// Stand-in for XUtil's com.xuexiang.xutil.tip.ToastUtils: a short Android Toast on the application context,
// shown on the main thread.
package com.xuexiang.xutil.tip;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void toast(CharSequence text) {
        if (text == null) return;
        Runnable show = () -> Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
