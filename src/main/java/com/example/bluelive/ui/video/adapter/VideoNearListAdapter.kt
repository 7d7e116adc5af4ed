/*
 * Binds each NearMemberBean into an item_society_xiangyu_list row of a member list, with paging
 * from LoadMoreModule. convert fills the avatar, greeting button, nickname, a summary line, the
 * distance or VIP state, the online mark and a horizontal hobby strip. Rows are recycled, so each
 * branch sets both the shown and the hidden state of its views. The type argument is stored but
 * convert never reads it.
 */
package com.example.bluelive.ui.video.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.ui.mine.adapter.MineLikeAdapter
import com.example.bluelive.ui.video.bean.NearMemberBean
import com.example.bluelive.utils.GlideUtils
import com.example.bluelive.utils.RelativeDateHandler
import com.example.bluelive.widget.CircleImageView

import java.math.BigDecimal

class VideoNearListAdapter(mutableList: MutableList<NearMemberBean>, var type: Int) :
    BaseQuickAdapter<NearMemberBean, BaseViewHolder>(R.layout.item_society_xiangyu_list, mutableList),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: NearMemberBean) {

        val imgUrl = item.avatar //  图标
        val photo = holder.getView<CircleImageView>(R.id.photo_img)
        // A null or empty avatar falls back to the default head image, so a recycled row never
        // keeps the previous member's picture.
        if(imgUrl != null && imgUrl != ""){
            GlideUtils.loadCircleImage(context, imgUrl, photo)
        }else{
            photo.setImageResource(R.drawable.default_head)
        }

        val sendImg = holder.getView<ImageView>(R.id.send_img)
        val sendTv = holder.getView<TextView>(R.id.send_tv)
        // 是否已经打过招呼
        if(item.isHaveChat == 0){
            // An isHaveChat of 0 shows the greeting icon and 搭讪; any other value shows the chat
            // icon and 聊聊.
            sendImg.setImageResource(R.mipmap.icon_hot_hi)
            sendTv.text = "搭讪"
        }else{
            sendImg.setImageResource(R.mipmap.society_chat_love)
            sendTv.text = "聊聊"
        }

        holder.setText(R.id.nike_tv, item.nickname)  // 昵称
        val niTv = holder.getView<TextView>(R.id.nike_tv)

        // FILL_AND_STROKE with a 1.5 stroke thickens the nickname glyphs to make them look bold.
        niTv.paint.style = Paint.Style.FILL_AND_STROKE
        niTv.paint.strokeWidth = 1.5f

        var attribute = "其他"
        if (item.attribute != null) {
            attribute = item.attribute
        }
        holder.setText(
            R.id.info_tv,
            "" + item.age + " · " + item.height + " · " + item.weight + " · " + attribute
        )
        val kmTv = holder.getView<TextView>(R.id.km_tv)
        val nameTv = holder.getView<TextView>(R.id.nike_tv)
        val vipTv = holder.getView<TextView>(R.id.vip_tv)
        // 会员距离保密
        if(item.is_vip == 1){
            kmTv.text = "保密"
            nameTv.setTextColor(kmTv.resources.getColor(R.color.red))
            vipTv.visibility =View.VISIBLE
        }else{  // 展示距离和时间
            if(item.latitude != null && item.longitude != null){
                // 距离8888.0 km
                val dis = item.distance / 1000
                // The kilometre value is truncated, not rounded, to two decimals when distance is
                // under 1000 and to one decimal otherwise, so a quotient of 12.345 becomes 12.3
                // and 0.856 becomes 0.85.
                val dbl = BigDecimal.valueOf(dis).setScale(if (item.distance < 1000) 2 else 1, BigDecimal.ROUND_DOWN).toDouble()
                // The relative update time is appended only when RelativeDateHandler.isVisibleTime
                // accepts it.
                if(RelativeDateHandler.isVisibleTime(item.update_time )){
                      kmTv.text = dbl.toString()+" km "+ RelativeDateHandler.format(item.update_time)
                }else{
                    kmTv.text = dbl.toString()+" km"
                }
            }else{
                kmTv.text = "未知"
            }
            // Non-VIP rows reset the name to white and hide the VIP tag, which undoes what a
            // recycled VIP row set.
            nameTv.setTextColor(kmTv.resources.getColor(R.color.white))
            vipTv.visibility =View.GONE
        }


        // 在线状态
        if(item.is_online == 0){
            holder.setVisible(R.id.isline_img, false)
        }else{
            holder.setVisible(R.id.isline_img, true)
        }

        // 解决快速滑动的复用 bug
        val signatureTv = holder.getView<TextView>(R.id.signature_tv)
        val hobbyRv = holder.getView<RecyclerView>(R.id.hobby_rl)
        // Each bind first hides the signature and shows the hobby list again, so a recycled row
        // does not carry the previous member's visibility.
        signatureTv.visibility = View.GONE
        hobbyRv.visibility = View.VISIBLE
        // 爱好数据
        if( item.hobby != null && !TextUtils.isEmpty(item.hobby)){
                // Hobbies arrive as one comma-separated string, and each bind builds a new
                // horizontal layout manager and MineLikeAdapter for the split values.
                val list = item.hobby.split(",") as MutableList<String>
                val rlvLayoutManager = LinearLayoutManager(hobbyRv.context)
                rlvLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                hobbyRv.layoutManager = rlvLayoutManager
                hobbyRv.adapter = MineLikeAdapter(list)
        }else{
            hobbyRv.visibility = View.GONE
        }

    }
}
