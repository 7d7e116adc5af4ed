// Stand-in for TUICore com.tencent.qcloud.tuicore.util.FileUtil: saves a bitmap as a JPEG file.
package com.tencent.qcloud.tuicore.util;

import android.app.ActivityThread;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {
    private FileUtil() {
    }

    /** Writes b into dir (a relative dir lies under the app's files dir) and returns the file's path, or "" on failure. */
    public static String saveBitmap(String dir, Bitmap b) {
        if (b == null) return "";
        File folder = new File(dir);
        if (!folder.isAbsolute()) folder = new File(ActivityThread.currentApplication().getFilesDir(), dir);
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!folder.isDirectory() && !folder.mkdirs()) return "";
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
