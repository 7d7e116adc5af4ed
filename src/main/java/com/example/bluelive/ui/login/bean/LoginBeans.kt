package com.example.bluelive.ui.login.bean

/** Posted when a login finished (closes the login screens). */
data class BindMobileEventBus(val isLogin: Boolean)

/** Result of the slider captcha page; ret 0 = passed. */
data class VerificationCodeBean(val ret: Int, val ticket: String, val randstr: String)

/** Posted by the WeChat sign-in callback. */
data class WxLoginEventBus(
    val isLogin: Boolean,
    val openid: String,
    val access_token: String,
    val nickname: String,
    val avatar: String
)

/** Answer of getThirdLogin: member_id null = no member bound to this sign-in yet. */
data class ThirdLoginEntity(
    val member_id: String?,
    val third_login_id: String,
    val token: String,
    val memberInfo: MobileLoginEntity
)

/** A blocked member (element of getBlackMember). */
data class BlackMemberBean(val member_id: String?, val nickname: String?, val avatar: String?)

/** Answer of getSplashList. */
data class SplashBean(val pic: String?, val url: String?)
