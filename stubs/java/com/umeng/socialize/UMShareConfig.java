// Stand-in for Umeng com.umeng.socialize.UMShareConfig.
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    /**
     * In this stub the flag only makes each sign-in mint a fresh access token, while Umeng has the
     * user authorize with the platform again.
     */
    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
