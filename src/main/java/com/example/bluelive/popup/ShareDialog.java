/*
 * Shows a bottom menu whose four option views report the fixed ids 1 to 4, taken from their
 * positions in the ids array, and then close. The three-argument constructor sets the callback and
 * can hide the last two options. The five-argument constructor leaves the callback null, so a
 * choice only closes the dialog.
 */
package com.example.bluelive.popup;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.bluelive.R;

/**
 * Bottom share menu: 1 = 微信, 2 = QQ, 3 = 举报, 4 = 拉黑. With shareOnly, 举报 and 拉黑 are
 * hidden. Each choice calls onShare and closes; 取消 only closes.
 */
public class ShareDialog extends Dialog {

    private onClickback callback;

    public interface onClickback {
        void onShare(int id);
    }

    public ShareDialog(@NonNull Context context, int layoutResID, int styleResID, int width, int height) {
        super(context, styleResID);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        int[] ids = {R.id.wx_tv, R.id.qq_tv, R.id.report_tv, R.id.black_tv};
        for (int i = 0; i < ids.length; i++) {
            // Position plus one: wx_tv at position 0 reports 1, and black_tv at position 3 reports
            // 4.
            final int choice = i + 1;
            findViewById(ids[i]).setOnClickListener(v -> {
                if (callback != null) callback.onShare(choice);
                dismiss();
            });
        }
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
    }

    public ShareDialog(Context context, onClickback callback, boolean shareOnly) {
        this(context, R.layout.dialog_share, R.style.dialog, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        // Assigned after this(...) has wired the listeners. The listeners read the field when
        // clicked, so they see this value.
        this.callback = callback;
        if (shareOnly) {
            // Hidden views take no space and get no taps, so ids 3 and 4 cannot be reported.
            findViewById(R.id.report_tv).setVisibility(View.GONE);
            findViewById(R.id.black_tv).setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
