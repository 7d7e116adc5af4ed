// Stand-in for the one-click login SDK com.rich.oauth.core.RichAuth: records closeOauthPage() calls.
package com.rich.oauth.core;

public final class RichAuth {
    private static final RichAuth INSTANCE = new RichAuth();
    public int closeOauthPageCalls;

    private RichAuth() {
    }

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    public synchronized void closeOauthPage() {
        closeOauthPageCalls++;
    }
}
