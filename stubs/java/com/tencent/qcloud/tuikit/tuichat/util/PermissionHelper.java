// Stand-in for TUIKit com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper: grants when the app already holds
// the Android permission of the type (2 camera, 3 storage, 4 location), else denies.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.Manifest;
import android.app.ActivityThread;
import android.content.pm.PackageManager;

public final class PermissionHelper {
    private static final int PERMISSION_CAMERA = 2;
    private static final int PERMISSION_STORAGE = 3;
    private static final int PERMISSION_LOCATION = 4;

    private PermissionHelper() {
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Never asks the user: a permission not already held is denied at once, where TUIKit's helper
     * requests it; an unknown type always denies.
     */
    public static void requestPermission(int type, PermissionCallback callback) {
        String permission = type == PERMISSION_CAMERA ? Manifest.permission.CAMERA
                : type == PERMISSION_STORAGE ? Manifest.permission.READ_EXTERNAL_STORAGE
                : type == PERMISSION_LOCATION ? Manifest.permission.ACCESS_FINE_LOCATION : null;
        if (permission != null && ActivityThread.currentApplication().checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
