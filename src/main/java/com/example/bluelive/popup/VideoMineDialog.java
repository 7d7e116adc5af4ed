package com.example.bluelive.popup;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.bluelive.R;

/**
 * Owner's menu for a post, at the bottom: 4 = bind/unbind (labelled 解绑 when attribute is 1,
 * i.e. bound, else 绑定), 5 = delete. Each choice calls onShare and closes; 取消 only closes.
 */
public class VideoMineDialog extends Dialog {

    private onClickback callback;

    public interface onClickback {
        void onShare(int id);
    }

    public VideoMineDialog(@NonNull Context context, int layoutResID, int styleResID, int width, int height) {
        super(context, styleResID);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        findViewById(R.id.bind_tv).setOnClickListener(v -> choose(4));
        findViewById(R.id.delete_tv).setOnClickListener(v -> choose(5));
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
    }

    /** type: the menu variant; 0 (the only one used) is this bind/delete menu. */
    public VideoMineDialog(Context context, int attribute, int type, onClickback callback) {
        this(context, R.layout.dialog_video_mine, R.style.dialog, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        this.callback = callback;
        ((TextView) findViewById(R.id.bind_tv)).setText(attribute == 1 ? "解绑" : "绑定");
    }

    private void choose(int id) {
        if (callback != null) callback.onShare(id);
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
