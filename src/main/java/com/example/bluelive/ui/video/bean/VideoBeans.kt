package com.example.bluelive.ui.video.bean

/** A page of posts. */
data class VideoListEntity(val list: List<VideoEntity>)

/** A member of the nearby / online lists; distance in metres, update_time in epoch seconds. */
data class NearMemberBean(
    val member_id: String?,
    val avatar: String?,
    val nickname: String?,
    var isHaveChat: Int,
    val attribute: String?,
    val age: String?,
    val height: String?,
    val weight: String?,
    val is_vip: Int,
    val latitude: String?,
    val longitude: String?,
    val distance: Double,
    val update_time: Long,
    val is_online: Int,
    val hobby: String?,
    val status: String?,
    val is_prohibit: String
)

/** Answer of deleteAnnounce (the server sends no fields the app reads). */
class DeleteAnnounceBean

/** Posted by LocationUtils when a location was fixed and cached. */
class EventbusLocationFixedSuccessBean
