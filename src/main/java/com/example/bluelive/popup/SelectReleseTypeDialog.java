/*
 * Shows a bottom sheet offering a photo choice, a video choice and a cancel control. The two media
 * choices report a numeric type to the caller's onShare and then close the sheet. The two-argument
 * constructor delegates to the general one with the release-type layout, dialog style, full width
 * and content height, and stores the callback afterwards. The click listeners read the callback
 * only when tapped.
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

public class SelectReleseTypeDialog extends Dialog {

    private onClickback callback;

    public interface onClickback {

        void onShare(int type);//1是图片 2是视频
    }

    public SelectReleseTypeDialog(@NonNull Context context, int layoutResID, int styleResID, int width, int height) {
        super(context, styleResID);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        // The requested width and height go into the window attributes once the content view is
        // set, e.g. MATCH_PARENT by WRAP_CONTENT from the two-argument constructor.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        setListener();
    }


    public SelectReleseTypeDialog(Context context, onClickback callback) {
        this(context, R.layout.dialog_select_release_type, R.style.dialog, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        this.callback = callback;

    }

    private void setListener() {

        findViewById(R.id.photo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type code is reported before the sheet closes, so the caller handles the
                // choice while the sheet is still showing.
                callback.onShare(1);

                dismiss();
            }
        });

        findViewById(R.id.video_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callback.onShare(2);

                dismiss();
            }
        });

        // Cancel closes the sheet without calling the callback.
        findViewById(R.id.tv_cancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

    }


    @Override
    public void show() {
        super.show();
        // The slide animation and bottom gravity are applied after super.show(), on each show, so
        // the sheet enters from and sits at the screen's bottom edge.
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
    }

}
