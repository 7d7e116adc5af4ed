package com.example.bluelive.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on a "get code" button: disabled and showing "xx秒后重发" while running, then
 * enabled again with "重新获取".
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView view;

    public CountDownTimerUtils(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setClickable(false);
        view.setText(((millisUntilFinished + 999) / 1000) + "秒后重发");
    }

    @Override
    public void onFinish() {
        view.setText("重新获取");
        view.setEnabled(true);
        view.setClickable(true);
    }
}
