package com.example.bluelive.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R

/**
 * Hobby chips: each string is one label.
 */
class MineLikeAdapter(mutableList: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_video_hobby, mutableList) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.hobby_tv, item)
    }
}
