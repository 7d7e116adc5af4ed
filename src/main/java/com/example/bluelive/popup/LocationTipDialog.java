/*
 * Shows a centered confirmation dialog with a confirm button and a cancel control. Confirming
 * calls the caller's onSure and then closes the dialog, while cancelling only closes it. The
 * two-argument constructor delegates to the general one with the location-tip layout, the dialog
 * style, full width and content height, and only then stores the callback. The listeners wired
 * during construction read the callback when clicked, not when created.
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

public class LocationTipDialog extends Dialog {

    Context mContext;
    TextView conLengthTv;
    EditText contentEt;

    Button subBtn;
    private onClickback callback;
    SwitchButton switchButton;
    private boolean isAnonymous = false;

    /**
     * Callback run when the user taps the confirm button.
     */
    public interface onClickback {

        void onSure();


    }

    public LocationTipDialog(@NonNull Context context, int layoutResID, int styleResID, int width, int height) {
        super(context, styleResID);

        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        // Size is written into the window's layout attributes after setContentView. For example,
        // the two-argument constructor passes MATCH_PARENT by WRAP_CONTENT, which gives a
        // full-width window as tall as its content.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        setListener();
    }


    public LocationTipDialog(Context context, onClickback callback) {
        this(context, R.layout.dialog_location_tip, R.style.dialog, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        this.callback = callback;
        mContext = context;

    }

    private void setListener() {

        findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback runs before dismiss, so the caller acts while the dialog is still
                // on screen.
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
        // Gravity is applied after super.show() on every show, placing the window in the middle of
        // the screen.
        getWindow().setGravity(Gravity.CENTER);
    }

}
