/*
 * Binds each TiktokBean into an item_video_photo feed row, with paging from LoadMoreModule.
 * convert shows either an image grid or a video cover, chosen by type, then the author's avatar,
 * name and hobbies, the like and comment counts, an @-linked title and a line with date and
 * distance. A typeFlag of 2 keeps only the hobbies the author shares with the signed-in user in
 * CacheUtil.user and leaves out distance. Any other typeFlag lists every hobby and adds the
 * distance from CacheUtil.location. isMore only shows or hides the more icon.
 */
package com.example.bluelive.ui.video.adapter

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cn.photobrowse.ImagePagerActivity
import com.example.bluelive.R
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ui.video.bean.TiktokBean
import com.example.bluelive.utils.AMapUtils
import com.example.bluelive.utils.GlideUtils
import com.example.bluelive.utils.RelativeDateHandler
import com.example.bluelive.widget.at_user_helper.AtLabelHelper
import com.example.bluelive.widget.at_user_helper.AtUserHelper
import com.example.bluelive.widget.likebutton.LikeButton
import com.makeramen.roundedimageview.RoundedImageView

class VideoPhotoListAdapter(mutableList: MutableList<TiktokBean>, var typeFlag: Int, var isMore :Boolean = false) :
    BaseQuickAdapter<TiktokBean, BaseViewHolder>(R.layout.item_video_photo, mutableList),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TiktokBean) {
        // Both branches set the icon's visibility, so a recycled row always matches the adapter's
        // current isMore.
        if(isMore){
            holder.setVisible(R.id.more_img,true)
        }else{
            holder.setVisible(R.id.more_img,false)
        }
        val imgUrl = item.userInfo?.avatar //  头像
        val avatarImg = holder.getView<ImageView>(R.id.tiktok_avatar)
        GlideUtils.loadCircleImage(context, imgUrl, avatarImg)
        val coverImg = holder.getView<RoundedImageView>(R.id.video_face_img)
        val rv_photo = holder.getView<RecyclerView>(R.id.photo_rlv)
        val hobbyRv = holder.getView<RecyclerView>(R.id.hobby_rlv)
        val relVideo = holder.getView<RelativeLayout>(R.id.video_rlv)

        // 解决快速滑动的复用 bug
        if (item.type == 0) {
            relVideo.visibility = View.GONE
            // 设置九宫格列表
            if (!TextUtils.isEmpty(item.videoDownloadUrl)) {
                rv_photo.visibility = View.VISIBLE
                // Empty pieces are dropped, so "a,,b," yields two images rather than four.
                val listImgs = item.videoDownloadUrl!!.split(",").filter { it.isNotEmpty() }
                val adapterPhoto = PhotoListAdapter(listImgs as MutableList<String>)
                // Exactly three images get three columns; every other count, including one or
                // four, uses two columns.
                if (listImgs.size == 3) {
                    rv_photo.layoutManager = GridLayoutManager(context, 3)
                } else {
                    rv_photo.layoutManager = GridLayoutManager(context, 2)
                }
                rv_photo.adapter = adapterPhoto
                // 进入大图界面
                adapterPhoto.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent(context, ImagePagerActivity::class.java)
                    if (listImgs.size == 1) {
                        // A single image is copied into a new ArrayList before it is passed to the
                        // pager.
                        val imgList = ArrayList<String>()
                        imgList.add(listImgs[0])
                        intent.putStringArrayListExtra("image_urls", imgList)
                    } else {
                        intent.putStringArrayListExtra("image_urls", listImgs as ArrayList<String>)
                    }
                    intent.putExtra("image_index", position)
                    context.startActivity(intent)
                }
            } else {
                rv_photo.visibility = View.GONE
            }
        } else {
            rv_photo.visibility = View.GONE
            relVideo.visibility = View.VISIBLE
            // 设置封面
            GlideUtils.loadImage(context, item.coverImgUrl, coverImg)
        }

        // 设置爱好
        if (item.userInfo?.hobby != null && !TextUtils.isEmpty(item.userInfo?.hobby)) {
            // 登录用户
            val myhobby = CacheUtil.user?.hobby?.split(",")
            // 动态用户
            val hobby = item.userInfo?.hobby!!.split(",")
            val list = ArrayList<String>()

            // With typeFlag 2 each author hobby is first mapped to its paired label (the pairs are
            // the ones named in the comment above), then compared with the viewer's hobbies. On a
            // match, list gets the author's original label back. Example: author "牛,X" and viewer
            // "农,X" give ["牛","X"]. The viewer's hobby list is scanned once per author hobby, so a
            // hobby repeated in the viewer's list is added more than once.
            if (typeFlag == 2) {
                for(likeStr in hobby){
                    var likeNew = likeStr
                    // 星巴克<=>麦当劳 ,牛<=>农
                    if(likeStr == "牛"){
                        likeNew = "农"
                    }else if(likeStr == "农"){
                        likeNew = "牛"
                    }else if(likeStr == "星巴克"){
                        likeNew = "麦当劳"
                    }else if(likeStr == "麦当劳"){
                        likeNew = "星巴克"
                    }
                    if(myhobby != null ){
                        for (likeMST in myhobby) {
                            if (likeNew == likeMST) {
                                if(likeNew == "牛"){
                                    list.add("农")
                                }else if(likeNew == "农"){
                                    list.add("牛")
                                }else if(likeNew == "星巴克"){
                                    list.add("麦当劳")
                                }else if(likeNew == "麦当劳"){
                                    list.add("星巴克")
                                }else{
                                    list.add(likeMST)
                                }
                            }
                        }
                    }

                }
            } else {
                // Any typeFlag other than 2 shows all the author's hobbies without filtering.
                list.addAll(hobby)
            }

            val rlvLayoutManager = LinearLayoutManager(context)
            rlvLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            hobbyRv.layoutManager = rlvLayoutManager
            hobbyRv.adapter = VideoHobbyListAdapter(list)
        } else {
            // Clearing the adapter drops hobbies left over from a recycled row; the list stays
            // visible but is empty.
            hobbyRv.adapter = null
        }

        holder.setText(R.id.nike_name_tv, item.userInfo?.nickname)
        // The name is red for VIP authors and is otherwise reset to black, which undoes a recycled
        // VIP row.
        if(item.userInfo != null && item.userInfo!!.is_vip == 1 ){
            holder.setTextColor(R.id.nike_name_tv,context.resources.getColor(R.color.red))
        }else{
            holder.setTextColor(R.id.nike_name_tv,context.resources.getColor(R.color.black))
        }


        holder.setText(R.id.zan_tv, item.likeNum.toString() + "")


        // A null or zero comment count shows the word 评论 in place of a number.
        if (item.commentNum != null && item.commentNum?.toInt()!! > 0 ) {
            holder.setText(R.id.comment_tv, item.commentNum.toString() + "")
        } else {
            holder.setText(R.id.comment_tv, "评论")
        }

        val likeButton = holder.getView<LikeButton>(R.id.is_like)
        // Only the exact string "0" marks the post as not liked; any other value, null included,
        // shows the button as liked.
        if (item.isLike == "0") {
            likeButton.setLiked(false)
        } else {
            likeButton.setLiked(true)

        }
        val tv_intro = holder.getView<TextView>(R.id.tiktok_title)
        val atUser = AtUserHelper.toAtUser(
            Editable.Factory.getInstance().newEditable(
                item.title
            )
        )

        if (atUser != null) {
            // The link movement method is set before the spannable text, so the @-user and label
            // spans respond to taps. Both parsers colour their spans black, and their click
            // callbacks are empty.
            tv_intro.movementMethod = LinkMovementMethod.getInstance() //先设置初始化
            tv_intro.setText(
                AtLabelHelper.parseAtUserLink(
                    AtUserHelper.parseAtUserLink(atUser,
                        context.resources.getColor(R.color.black)) {
                    }, context.resources.getColor(R.color.black)) {
                }, TextView.BufferType.SPANNABLE
            )
        }


        // Any exception in this block, such as a null create_time or userInfo, is swallowed and
        // clears distance_tv.
        try {
            val dateStr = RelativeDateHandler.format(item.create_time!!.toLong())
            if (typeFlag != 2) {
                if (item.userInfo!!.longitude != null && item.userInfo!!.latitude != null && CacheUtil.location != null) {
                    // The straight-line distance in metres is divided by 1000 and truncated by
                    // toInt, so 2750 m is shown as 2 km after the date, separated by two spaces.
                    val distance = (AMapUtils.calculateLineDistance(item.userInfo!!.latitude!!.toDouble(), item.userInfo!!.longitude!!.toDouble(), CacheUtil.location!!.latitude.toDouble(), CacheUtil.location!!.longitude.toDouble()) / 1000).toInt()
                    holder.setText(R.id.distance_tv, "$dateStr  $distance km")
                } else {
                    holder.setText(R.id.distance_tv, dateStr.toString())
                }
            } else {
                // With typeFlag 2 the line shows only the relative creation date.
                holder.setText(R.id.distance_tv, dateStr.toString())
            }
        } catch (e: Exception) {
            holder.setText(R.id.distance_tv, "")
        }

    }

}
