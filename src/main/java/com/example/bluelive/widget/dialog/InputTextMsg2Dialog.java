/*
 * Shows a comment input bar that spans the full width at the bottom of the screen and opens the
 * keyboard when shown. The send button trims the text and refuses blank input with a toast.
 * Otherwise it passes the text to the listener set through setmOnTextSendListener, empties the
 * field and dismisses. With no listener set, the text is dropped. The listener can be replaced at
 * any time before a tap.
 */
package com.example.bluelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.example.bluelive.R;

/**
 * Bottom input bar for a comment: an EditText and a 发送 button. Sending non-blank text hands it
 * to the listener, clears the field and closes the dialog.
 */
public class InputTextMsg2Dialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    private OnTextSendListener mOnTextSendListener;
    private final EditText messageEt;

    public InputTextMsg2Dialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_input_text_msg2);
        setCanceledOnTouchOutside(true);
        messageEt = findViewById(R.id.message_et);
        findViewById(R.id.send_tv).setOnClickListener(v -> {
            String msg = messageEt.getText().toString().trim();
            if (msg.isEmpty()) {
                ToastUtils.showShort("请输入评论内容");
                return;
            }
            if (mOnTextSendListener != null) mOnTextSendListener.onTextSend(msg);
            // The field is cleared before dismissing because the same dialog instance keeps its
            // views, so the next show() starts empty.
            messageEt.setText("");
            dismiss();
        });
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // These settings run after super.show() so that they apply to the window as shown. They
        // replace the theme's size with full width and content height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        messageEt.requestFocus();
    }
}
