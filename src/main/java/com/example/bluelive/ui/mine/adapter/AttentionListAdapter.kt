/*
 * Binds one member per row, with a round avatar loaded through GlideUtils; LoadMoreModule adds the
 * library's load-more support to the adapter.
 */
package com.example.bluelive.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.utils.GlideUtils

/**
 * Member rows: avatar, nickname and signature.
 */
class AttentionListAdapter(list: MutableList<MobileLoginEntity>) :
    BaseQuickAdapter<MobileLoginEntity, BaseViewHolder>(R.layout.item_attention_list, list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MobileLoginEntity) {
        GlideUtils.loadCircleImage(context, item.avatar, holder.getView(R.id.avatar_img))
        holder.setText(R.id.nickname_tv, item.nickname)
        // A null or empty signature shows a fixed placeholder line instead of a blank one.
        holder.setText(R.id.sign_tv, if (item.sign.isNullOrEmpty()) "这个人很懒，什么都没写" else item.sign)
    }
}
