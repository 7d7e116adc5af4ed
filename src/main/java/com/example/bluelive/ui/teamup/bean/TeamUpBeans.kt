package com.example.bluelive.ui.teamup.bean

/** The device's last location, cached by LocationUtils. */
data class LocationSaveBean(
    val latitude: String,
    val longitude: String,
    val address: String?,
    val province: String?,
    val city: String?
)

/** Report types: cn_name "会员" (member), "动态" (post), "评论" (comment). */
data class ReportTypeBean(val list: List<ReportTypeItemBean>)

data class ReportTypeItemBean(val report_type_id: String, val cn_name: String?)

/** Report reasons of one type. */
data class ReportListBean(val list: List<ReportListItemBean>)

data class ReportListItemBean(val report_item_id: String?, val report_type_id: String?, val title: String?)
