/*
 * Shows a bottom dialog of payment options. Each option's click sends its position in the ids
 * array to onSelect and then closes the dialog, so the order of that array fixes the numbers
 * callers receive.
 */
package com.example.bluelive.popup;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.bluelive.R;

/**
 * Bottom payment choice: 0 = 网页支付, 1 = 微信支付, 2 = 支付宝支付. A choice calls the callback
 * and closes; 取消 only closes.
 */
public class PaySelectDialog extends Dialog {

    private onClickback callback;

    public interface onClickback {
        void onSelect(int selectIndex);
    }

    public PaySelectDialog(@NonNull Context context, int layoutResID, int styleResID, int width, int height) {
        super(context, styleResID);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        // Array order is the contract: ali_pay_tv sits at position 2, so tapping it calls
        // onSelect(2).
        int[] ids = {R.id.web_pay_tv, R.id.wx_pay_tv, R.id.ali_pay_tv};
        for (int i = 0; i < ids.length; i++) {
            // A final copy of i for the lambda, since the lambda cannot capture the changing loop
            // variable.
            final int index = i;
            findViewById(ids[i]).setOnClickListener(v -> {
                // With no callback set, a choice only closes the dialog.
                if (callback != null) callback.onSelect(index);
                dismiss();
            });
        }
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
    }

    public PaySelectDialog(Context context) {
        this(context, R.layout.dialog_pay_select, R.style.dialog, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
    }

    public void setOnClickback(onClickback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        // Animation and gravity are set after super.show() on every show, once the window exists.
        super.show();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
