package com.example.bluelive.utils;

import android.content.Context;

public class ActionSheetDialogUtils {

    /** Builds and shows the sheet; the caller adds the item listener. */
    public static ActionSheetDialog getActionSheetDialog(Context context, Boolean isTitleShow, String... items) {
        ActionSheetDialog dialog = new ActionSheetDialog(context, isTitleShow != null && isTitleShow, items);
        dialog.show();
        return dialog;
    }
}
