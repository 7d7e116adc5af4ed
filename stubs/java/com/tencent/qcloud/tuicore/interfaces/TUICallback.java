// Stand-in for TUICore com.tencent.qcloud.tuicore.interfaces.TUICallback.
package com.tencent.qcloud.tuicore.interfaces;

public interface TUICallback {
    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
