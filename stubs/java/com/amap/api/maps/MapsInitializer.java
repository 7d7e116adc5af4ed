// Stand-in for AMap com.amap.api.maps.MapsInitializer: records the privacy-consent calls (null = never called).
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    public static Boolean privacyShow, privacyContains, privacyAgree;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }
}
