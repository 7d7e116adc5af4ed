/*
 * Binds each TiktokBean to a feed card. It also defines showTitle, which PersonnVideoActivity uses
 * too, to render titles with @member and #label spans. LoadMoreModule attaches the adapter
 * library's load-more support for paging.
 */
package com.example.bluelive.ui.video.adapter

import android.text.Editable
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.ui.video.bean.TiktokBean
import com.example.bluelive.utils.GlideUtils
import com.example.bluelive.widget.at_user_helper.AtLabelHelper
import com.example.bluelive.widget.at_user_helper.AtUserHelper
import com.example.bluelive.widget.likebutton.LikeButton

/**
 * Recommended feed card (2-column staggered grid): cover, title, author, likes; the play mark shows for videos (type 1).
 */
class VideoRecommendListAdapter(list: ArrayList<TiktokBean>) :
    BaseQuickAdapter<TiktokBean, BaseViewHolder>(R.layout.item_video_local_new, list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        GlideUtils.loadImage(context, item.coverImgUrl, holder.getView(R.id.iv_thumb))
        GlideUtils.loadCircleImage(context, item.userInfo?.avatar, holder.getView<ImageView>(R.id.tiktok_avatar))
        // The like count falls back to "0" when likeNum is null.
        holder.setText(R.id.nike_name_tv, item.userInfo?.nickname).setText(R.id.zan_tv, item.likeNum ?: "0")
        showTitle(holder.getView(R.id.tiktok_title), item.title, context.resources.getColor(R.color.color_222222))
        // isLike returns a string flag. Only "1" shows as liked, so null or "0" shows as not
        // liked.
        holder.getView<LikeButton>(R.id.is_like).setLiked(item.isLike() == "1")
        holder.setVisible(R.id.video_play, item.type == 1)
    }
}

/** Shows a post title with its @member and #label parts turned into coloured text. */
fun showTitle(tv: TextView, title: String?, color: Int) {
    // Wraps the title in a fresh Editable for toAtUser, treating a null title as empty.
    val atDraft = AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable(title ?: ""))
    // A null draft falls back to the plain title. Otherwise @member spans are parsed first and
    // #label spans are parsed on that result, both in the given colour, with click handlers that
    // do nothing.
    if (atDraft == null) tv.text = title
    else tv.setText(AtLabelHelper.parseAtUserLink(AtUserHelper.parseAtUserLink(atDraft, color) { }, color) { }, TextView.BufferType.SPANNABLE)
}
