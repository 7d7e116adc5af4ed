/*
 * Holds one match record between from_id and to_id, carrying both sides' UserInfo; every scalar
 * field is a String.
 */
package com.example.bluelive.ui.starsociety.bean

data class LikeMeItemBean(
    val create_time: String,
    val delete_time: String,
    val from_id: String,
    val matching_id: String,
    val status: String,
    val is_prohibit:String,
    val toUserInfo: UserInfo,
    val to_id: String,
    val update_time: String,
    val userInfo: UserInfo
)
