/*
 * Binds image URLs into rounded image cells whose height depends on how many images the list
 * holds: exactly three gives thirds of the usable width, any other count gives halves.
 */
package com.example.bluelive.ui.video.adapter

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.utils.GlideUtils
import com.example.bluelive.widget.DensityUtil
import com.makeramen.roundedimageview.RoundedImageView

class PhotoListAdapter(mutableList: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_list, mutableList), LoadMoreModule {

    /**
     * The same list object given to the base adapter, kept so convert can read its size on every
     * bind.
     */
    var imgList: MutableList<String> = mutableList

    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView: RoundedImageView = holder.getView(R.id.photo_img)
        GlideUtils.loadImage(context, item, imageView)
        val params = imageView.layoutParams
        // Only height is set here; width comes from the layout. Example: a 1080 px screen at
        // density 3 gives 1080 − 120 = 960, so three images get 320 px height and any other count
        // gets 480 px.
        if (imgList.size == 3) {
            params.height = (DensityUtil.getScreenWidth2(context) - ConvertUtils.dp2px(40f)) / 3
        } else {
            params.height = (DensityUtil.getScreenWidth2(context) - ConvertUtils.dp2px(40f)) / 2
        }
        imageView.layoutParams = params
    }
}
