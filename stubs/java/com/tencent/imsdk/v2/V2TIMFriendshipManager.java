// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMFriendshipManager: the logged-in user's blacklist.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds unlisted ids to the logged-in user's V2TIMManager blacklist, posting one blank result per
 * id.
 */
public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            List<String> black = im.blackListOf(im.getLoginUser());
            if (black == null) {
                im.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            for (String id : userIDList) {
                if (!black.contains(id)) black.add(id);
                results.add(new V2TIMFriendOperationResult());
            }
            im.post(() -> callback.onSuccess(results));
        }
    }
}
