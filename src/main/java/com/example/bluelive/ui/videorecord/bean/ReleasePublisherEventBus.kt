package com.example.bluelive.ui.videorecord.bean

/**
 *@description:发布视频结果EventBus
 */
data class ReleasePublisherEventBus(
    var isSuccess: Boolean,
    var title: String,
    var faceInt: String,
    var video: String,
    var pic: String,
    var duration: Long,
    var tags: String,
    var notice_user: String
)
