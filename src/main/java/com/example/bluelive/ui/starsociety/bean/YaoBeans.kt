package com.example.bluelive.ui.starsociety.bean

/** A member who greeted; distance in metres, create_time in epoch seconds. */
data class YaoDataBean(
    val userInfo: UserInfo?,
    var isChat: Boolean,
    val distance: Double,
    val create_time: Long
)

/** A greeting text; the selected one is sent as the first message. */
data class YaoContentBean(var isSelect: Boolean, val content: String)
