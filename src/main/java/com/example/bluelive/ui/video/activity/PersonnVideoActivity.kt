/*
 * Copies the parcelled TiktokBean list into videos, binds a BaseQuickAdapter over that same list
 * to a ViewPager2, and then jumps to the start page without animation.
 */
package com.example.bluelive.ui.video.activity

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.ui.video.adapter.showTitle
import com.example.bluelive.ui.video.bean.TiktokBean
import com.example.bluelive.utils.GlideUtils

/**
 * Full-screen vertical pager over "videoList", opened at "position". No player is bundled, so each page shows
 * the cover, the author, the title, the likes and the first video URL.
 */
class PersonnVideoActivity : BaseActivity() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_personn_video, null) }
    private val videos = ArrayList<TiktokBean>()

    override fun getContentView(): View = root

    override fun initView(extras: Bundle?) {
        immerse(true, true)
        // If the bundle or the list is missing, videos stays empty and the pager has no pages.
        extras?.getParcelableArrayList<TiktokBean>("videoList")?.let { videos.addAll(it) }
        root.findViewById<View>(R.id.back_img).setOnClickListener { finish() }
        val pager = root.findViewById<ViewPager2>(R.id.view_pager)
        pager.adapter = object : BaseQuickAdapter<TiktokBean, BaseViewHolder>(R.layout.item_personn_video, videos) {
            override fun convert(holder: BaseViewHolder, item: TiktokBean) {
                GlideUtils.loadImage(context, item.coverImgUrl, holder.getView(R.id.cover_img))
                // A null nickname shows as a bare "@", and a null likeNum shows as "0 赞".
                holder.setText(R.id.nike_name_tv, "@${item.userInfo?.nickname ?: ""}")
                    .setText(R.id.zan_tv, "${item.likeNum ?: "0"} 赞")
                    .setText(R.id.video_url_tv, item.videoDownloadUrl?.split(",")?.firstOrNull() ?: "")
                showTitle(holder.getView(R.id.tiktok_title), item.title, context.resources.getColor(R.color.white))
            }
        }
        // This runs after the adapter is attached, since ViewPager2 can only move among the
        // adapter's pages. A missing "position" opens page 0.
        pager.setCurrentItem(extras?.getInt("position") ?: 0, false)
    }

    override fun initData() {}
}
