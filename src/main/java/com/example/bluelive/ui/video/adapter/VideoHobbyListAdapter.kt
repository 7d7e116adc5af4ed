/*
 * Shows each interest string as the text of one item in a list that supports load-more.
 */
package com.example.bluelive.ui.video.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R

/**
 * 兴趣Adapter
 */
class VideoHobbyListAdapter(mutableList: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_video_hobby, mutableList), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.hobby_tv, item)
    }

}
