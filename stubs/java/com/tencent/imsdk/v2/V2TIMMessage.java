// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMMessage: one C2C text message.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String sender, userID, text;
    private final long timestamp;

    V2TIMMessage(String sender, String userID, String text, long timestamp) {
        this.sender = sender;
        this.userID = userID;
        this.text = text;
        this.timestamp = timestamp;
    }

    /** The user who sent it. */
    public String getSender() {
        return sender;
    }

    /** The other party of the conversation, seen from the logged-in user. */
    public String getUserID() {
        return userID;
    }

    public String getText() {
        return text;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }
}
