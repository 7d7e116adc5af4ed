// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMManager: an in-process IM. Each user id has its self
// profile, blacklist and C2C conversations; a message sent by the logged-in user lands in both parties'
// conversations. Callbacks are posted on the main looper.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Login here needs no initSDK call and accepts any non-empty userID and userSig, unlike the real
 * SDK, which must be initialized first and has the server check the signature.
 */
public class V2TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMFriendshipManager FRIENDSHIP = new V2TIMFriendshipManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Account> accounts = new HashMap<>();
    private String loginUser;

    private static class Account {
        final LinkedHashMap<String, List<V2TIMMessage>> chats = new LinkedHashMap<>();
        final List<String> black = new ArrayList<>();
        V2TIMUserFullInfo info;
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP;
    }

    void post(Runnable r) {
        main.post(r);
    }

    private Account account(String userID) {
        Account a = accounts.get(userID);
        if (a == null) accounts.put(userID, a = new Account());
        return a;
    }

    synchronized List<String> blackListOf(String userID) {
        return userID == null ? null : account(userID).black;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> callback.onError(6017, "invalid userID or userSig"));
            return;
        }
        loginUser = userID;
        account(userID);
        post(callback::onSuccess);
    }

    /**
     * The real logout takes a callback and completes asynchronously; this one clears the user at
     * once and reports nothing.
     */
    public synchronized void logout() {
        loginUser = null;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        account(loginUser).info = info;
        post(callback::onSuccess);
    }

    public synchronized String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        String me = loginUser;
        if (me == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return null;
        }
        if (userID == null || userID.isEmpty()) {
            post(() -> callback.onError(6017, "invalid userID"));
            return null;
        }
        if (account(userID).black.contains(me)) {
            post(() -> callback.onError(20007, "对方已将你拉黑"));
            return null;
        }
        long now = System.currentTimeMillis() / 1000;
        V2TIMMessage mine = new V2TIMMessage(me, userID, text, now);
        add(me, userID, mine);
        add(userID, me, new V2TIMMessage(me, me, text, now));
        post(() -> callback.onSuccess(mine));
        return UUID.randomUUID().toString();
    }

    private void add(String owner, String peer, V2TIMMessage message) {
        LinkedHashMap<String, List<V2TIMMessage>> chats = account(owner).chats;
        List<V2TIMMessage> list = chats.remove(peer);
        if (list == null) list = new ArrayList<>();
        list.add(message);
        chats.put(peer, list);
    }

    /** The logged-in user's messages with userID, oldest first. */
    public synchronized List<V2TIMMessage> getC2CMessages(String userID) {
        List<V2TIMMessage> list = loginUser == null ? null : account(loginUser).chats.get(userID);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The logged-in user's conversation peers, newest first. */
    public synchronized List<String> getConversationList() {
        List<String> peers = loginUser == null ? new ArrayList<>() : new ArrayList<>(account(loginUser).chats.keySet());
        Collections.reverse(peers);
        return peers;
    }

    /** The logged-in user's self profile as last set (test hook), null when none. */
    public synchronized V2TIMUserFullInfo getSelfInfo() {
        return loginUser == null ? null : account(loginUser).info;
    }

    public synchronized List<String> getBlackList() {
        return loginUser == null ? new ArrayList<>() : new ArrayList<>(account(loginUser).black);
    }
}
