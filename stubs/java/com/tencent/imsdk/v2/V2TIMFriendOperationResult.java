// Stand-in for Tencent IM SDK com.tencent.imsdk.v2.V2TIMFriendOperationResult: one entry per user of an operation.
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    V2TIMFriendOperationResult() {
    }
}
