/*
 * Binds each YaoDataBean into item_society_xiangyu_dialog_list, and LoadMoreModule adds the
 * library's load-more paging to the list. For each row the library shows, convert reads
 * item.userInfo, distance and create_time. It loads the avatar and fills in the nickname, a " ·
 * "-joined age/height/weight/attribute line and the signature. Distance in km comes out truncated,
 * with the relative time after it. VIP users have their distance hidden, a red nickname and a
 * visible VIP tag, and is_online decides whether the online marker shows.
 */
package com.example.bluelive.ui.starsociety.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.ui.starsociety.bean.YaoDataBean
import com.example.bluelive.utils.CommonUtils
import com.example.bluelive.utils.GlideUtils
import com.example.bluelive.utils.RelativeDateHandler
import com.example.bluelive.widget.CircleImageView

import java.math.BigDecimal

class SocietyListDialogAdapter(mutableList: MutableList<YaoDataBean>) :
    BaseQuickAdapter<YaoDataBean, BaseViewHolder>(
        R.layout.item_society_xiangyu_dialog_list, mutableList
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: YaoDataBean) {
        // A row whose userInfo is null has none of its views set here.
        if (item.userInfo != null) {
            val headIcon = holder.getView<CircleImageView>(R.id.photo_img)
            // A null or empty avatar skips the Glide load, so the image view keeps its current
            // content.
            if (item.userInfo.avatar != "" && item.userInfo.avatar != null) {
                GlideUtils.loadCircleImage(context, item.userInfo.avatar, headIcon)
            }
            holder.setText(R.id.nike_tv, item.userInfo.nickname)
            val info =
                CommonUtils.setNullString(item.userInfo.age) + " · " + CommonUtils.setNullString(item.userInfo.height) + " · " + CommonUtils.setNullString(item.userInfo.weight) + " · " + CommonUtils.setNullString(item.userInfo.attribute)
            holder.setText(R.id.info_tv, info)
            holder.setText(R.id.signature_tv, item.userInfo.sign)
            // 米转换为 km
            var distance = item.distance / 1000
            val time = RelativeDateHandler.format(item.create_time)

            // ROUND_DOWN cuts digits rather than rounding: 856 m gives 0.856, which shows as 0.85,
            // and 12345 m gives 12.345, which shows as 12.3.
            if (item.distance < 1000)
            // 小于1公里，保留两位小数
                distance = BigDecimal.valueOf(distance).setScale(2, BigDecimal.ROUND_DOWN)
                    .toDouble()
            else distance = BigDecimal.valueOf(distance).setScale(1, BigDecimal.ROUND_DOWN)
                .toDouble()

            holder.setVisible(R.id.isline_img, true)
            val distanceTv = holder.getView<TextView>(R.id.km_tv)
            val nikeTv = holder.getView<TextView>(R.id.nike_tv)
            val vipTv = holder.getView<TextView>(R.id.vip_tv)
            // is_vip 为1表示VIP
            if (item.userInfo.is_vip != 1) {
                distanceTv.text = "$distance km $time"
                nikeTv.setTextColor(distanceTv.resources.getColor(R.color.black))
                vipTv.visibility = View.GONE
            } else {
                distanceTv.text = "保密 $time"
                nikeTv.setTextColor(distanceTv.resources.getColor(R.color.red))
                vipTv.visibility = View.VISIBLE
            }
            // 在线状态 0=不在线
            if (item.userInfo.is_online == 0) {
                holder.setVisible(R.id.isline_img, false)
            } else {
                holder.setVisible(R.id.isline_img, true)
            }
        }
    }
}
