/*
 * Shows a centered prompt with a confirm button and a cancel control, used here for the
 * share-to-unlock tip layout. Confirming calls onSure on the caller's callback and then dismisses,
 * while cancelling just dismisses. The short constructor chains to the general one, which inflates
 * the layout, sizes the window and wires both listeners, and then it stores the callback. The
 * listeners look up the callback only at click time.
 */
package com.example.bluelive.popup;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.bluelive.R;
import com.suke.widget.SwitchButton;

public class ShareUnlockTipDialog extends Dialog {

    Context mContext;
    TextView conLengthTv;
    EditText contentEt;

    Button subBtn;
    private onClickback callback;
    SwitchButton switchButton;
    private boolean isAnonymous = false;

    /**
     * Single hook the caller implements to react to the confirm button.
     */
    public interface onClickback {

        void onSure();


    }

    public ShareUnlockTipDialog(@NonNull Context context, int layoutResID, int styleResID, int width, int height) {
        super(context, styleResID);

        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        // The window's layout attributes take the given size after the content is set; the short
        // constructor asks for full width and content height.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        setListener();
    }


    public ShareUnlockTipDialog(Context context, onClickback callback) {
        this(context, R.layout.dialog_share_unlock_tip, R.style.dialog, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        this.callback = callback;
        mContext = context;

    }

    private void setListener() {

        findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onSure is called first and dismiss second, so the caller's reaction happens
                // before the dialog leaves the screen.
                callback.onSure();

                dismiss();
            }
        });

        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

    }


    @Override
    public void show() {
        super.show();
        // Centering is set after the window has been shown by super.show(), and is repeated on
        // every show.
        getWindow().setGravity(Gravity.CENTER);
    }

}
