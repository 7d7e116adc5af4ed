package com.example.bluelive.pay.weixin;

import android.content.Context;
import android.text.TextUtils;

/**
 * WeChat Pay entry. WeChat's open SDK is not part of this build, so WeChat counts as not installed
 * (error 1) unless a test has called setTestInstalled(true); then a non-empty order param pays
 * (onSuccess) and an empty one is a parameter error (2).
 */
public class WXPay {
    public static final int NO_OR_LOW_WX = 1, ERROR_PAY_PARAM = 2, ERROR_PAY = 3;

    private static WXPay sInstance;
    private static boolean sTestInstalled;
    private final String appId;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(String appId) {
        this.appId = appId;
    }

    public static void init(Context context, String appId) {
        sInstance = new WXPay(appId);
    }

    public static WXPay getInstance() {
        return sInstance;
    }

    /** Test hook: pretend a WeChat client that can pay is installed. */
    public static void setTestInstalled(boolean installed) {
        sTestInstalled = installed;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        if (callback == null) return;
        if (!sTestInstalled) {
            callback.onError(NO_OR_LOW_WX);
        } else if (TextUtils.isEmpty(payParam) || TextUtils.isEmpty(appId)) {
            callback.onError(ERROR_PAY_PARAM);
        } else {
            callback.onSuccess();
        }
    }
}
