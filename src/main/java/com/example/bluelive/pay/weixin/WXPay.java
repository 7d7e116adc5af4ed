package com.example.bluelive.pay.weixin;

import android.content.Context;

/**
 * WeChat Pay entry. WeChat's open SDK is not part of this build, so WeChat counts as not installed
 * (error 1) and no payment is made.
 */
public class WXPay {
    public static final int NO_OR_LOW_WX = 1;

    private static WXPay sInstance;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    public static void init(Context context, String appId) {
        sInstance = new WXPay();
    }

    public static WXPay getInstance() {
        return sInstance;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        if (callback == null) return;
        callback.onError(NO_OR_LOW_WX);
    }
}
