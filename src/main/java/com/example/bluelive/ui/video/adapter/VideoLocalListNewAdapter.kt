/*
 * Binds feed entries into cards showing avatar, cover image, nickname, title, like count and
 * state, and a play icon. The cover height is picked from the holder's adapter position, not from
 * the image itself. The title is turned into clickable spans by two nested parsers, and the play
 * icon is shown only for entries of type 1.
 */
package com.example.bluelive.ui.video.adapter

import android.text.Editable
import android.text.method.LinkMovementMethod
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
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 首页视频(抖音视频):
 * 1.图片动态调整高度
 * 2.如果是图文:需隐藏播放按钮
 * 3.标题整合
 */
class VideoLocalListNewAdapter(mutableList: MutableList<TiktokBean>) :
    BaseQuickAdapter<TiktokBean, BaseViewHolder>(R.layout.item_video_local_new, mutableList), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        val avatarImg = holder.getView<ImageView>(R.id.tiktok_avatar)
        GlideUtils.loadCircleImage(context, item.userInfo?.avatar, avatarImg)
        val imgview = holder.getView<RoundedImageView>(R.id.iv_thumb)
        val params = imgview.layoutParams
        // Branch order decides ties: position 0 gets 700; multiples of 3 are checked before
        // multiples of 5, so 15 gets 650; 5 and 10 get 600; all others, such as 1 or 7, get 500.
        // The values are raw pixels, not dp.
        when {
            holder.adapterPosition == 0 -> {
                //第一个位置
                params.height = 700
            }
            holder.adapterPosition % 3 == 0 -> {
                params.height = 650
            }
            holder.adapterPosition % 5 == 0 -> {
                params.height = 600
            }
            else -> {
                params.height = 500
            }
        }
        imgview.layoutParams = params

        GlideUtils.loadImage(context, item.coverImgUrl,imgview)


        val context = context
          holder.setText(R.id.nike_name_tv, item.userInfo?.nickname)
          val titleTv = holder.getView<TextView>(R.id.tiktok_title)
          // The title is wrapped in an Editable for the @-user helper; if toAtUser returns null,
          // the whole block is skipped and setText is not called on the title view.
          AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable(item.title))?.run {
              with(titleTv) {
                  // Spans only react to taps when a LinkMovementMethod is set; without it the
                  // links would still render but do nothing.
                  movementMethod = LinkMovementMethod.getInstance()
                  // The inner call parses @-user links and the outer call parses labels on that
                  // result; both use the same colour and pass empty click callbacks.
                  // BufferType.SPANNABLE keeps the spans on the text.
                  setText(
                      AtLabelHelper.parseAtUserLink(
                          AtUserHelper.parseAtUserLink(
                              this@run,
                              context.resources.getColor(R.color.color_222222)
                          ) { },
                          context.resources.getColor(R.color.color_222222)
                      ) { },
                      TextView.BufferType.SPANNABLE
                  )
              }
          }

        holder.setText(R.id.zan_tv, item.likeNum.toString())
        val likeview = holder.getView<LikeButton>(R.id.is_like)
        // Only the string "0" means not liked; any other value, including null, shows the button
        // as liked.
        if(item.isLike =="0"){
            likeview.setLiked(false)
        }else{
            likeview.setLiked(true)
        }

        holder.setVisible(R.id.video_play,false)

        // Type 1 shows the play icon; every other type hides it, which overrides the reset just
        // above either way.
        when(item.type){
            1->{
                holder.setVisible(R.id.video_play,true)
            }
            else ->{
                holder.setVisible(R.id.video_play,false)
            }
        }
    }


}
