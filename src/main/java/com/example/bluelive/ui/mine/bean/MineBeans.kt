package com.example.bluelive.ui.mine.bean

import com.example.bluelive.ui.login.bean.MobileLoginEntity
import java.io.Serializable

/** Follows or fans; each row carries isAttention / bothAttention relative to the viewer. */
data class AttentionBean(val list: List<MobileLoginEntity>?)

/** Visitors or members seen. */
data class VisitBean(val list: List<MobileLoginEntity>?)

/** Members the viewer follows (to pick one). */
data class FollowMemeberBean(val list: List<MobileLoginEntity>?)

/** Answer of isVipData. */
data class VipCheckOutBean(val is_vip: Int)

/** One choosable attribute: attr_val is submitted, value is shown. */
data class AttributeBean(var checked: Boolean, val attr_val: String?, val value: String?) : Serializable

/** Answer of getAttribute. */
data class AttributeBeanData(
    val heightArr: List<AttributeBean>?,
    val weightArr: List<AttributeBean>?,
    val interestsArr: List<AttributeBean>?
)

/** Answer of createOrder: returnUrl for web payment, param for WeChat / Alipay. */
data class CreateOrderBean(val order_id: String?, val returnUrl: String?, val param: String?)

/** Posted when a followed member was picked (to mention). */
data class TaDataEventbus(val isSuccess: Boolean, val selectUsers: MobileLoginEntity?)
