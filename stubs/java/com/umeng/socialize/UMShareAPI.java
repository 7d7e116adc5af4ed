// Stand-in for Umeng com.umeng.socialize.UMShareAPI: third-party sign-in completes with a profile for this install.
// The uid/openid per platform is a random id made once and kept in SharedPreferences; with
// isNeedAuthOnGetUserInfo(true) each sign-in gets a fresh access token, else the last one is reused.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("id_" + platform, null);
        String token = prefs.getString("token_" + platform, null);
        if (id == null) id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        if (token == null || config.needAuthOnGetUserInfo) token = UUID.randomUUID().toString().replace("-", "");
        prefs.edit().putString("id_" + platform, id).putString("token_" + platform, token).apply();
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("access_token", token);
        data.put("name", (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + id.substring(0, 4));
        data.put("gender", "男");
        data.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, 2, data);
        });
    }

    /** The stand-in opens no platform app, so no result comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
