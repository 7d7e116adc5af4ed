package com.example.bluelive.ui.videorecord.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.utils.GlideUtils

/**
 * Picked local images or one video; the sentinel "add" shows the add tile, which has no delete_img.
 */
class PhotoAdapter(list: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_adapter, list) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val add = item == "add"
        holder.setGone(R.id.add_tv, !add).setGone(R.id.delete_img, add).setGone(R.id.photo_iv, add)
        if (!add) GlideUtils.loadImage(context, item, holder.getView(R.id.photo_iv))
    }
}
