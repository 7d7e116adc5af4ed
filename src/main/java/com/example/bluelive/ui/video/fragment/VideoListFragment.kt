/*
 * Shows a two-column staggered grid of photo and video items loaded page by page through
 * VideoViewModel, where pull-to-refresh resets to page 1 and load-more moves to the next page.
 * requestData fills a query map, and the mVideoListEntity observer stops the matching spinner and
 * appends a bean for each item with a non-empty pic. A like tap queues its row in zanRows and
 * sends a like request, and the mVideoLikeEntity observer applies the toggle to the row at the
 * head of that queue. Tapping an item opens a photo screen for type 0 and a video player for any
 * other type. A location event starts a refresh only while the list is empty.
 */
package com.example.bluelive.ui.video.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.example.bluelive.R
import com.example.bluelive.base.BaseFragment
import com.example.bluelive.databinding.FragmentVideoLocalBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ui.video.activity.PersonnVideoActivity
import com.example.bluelive.ui.video.activity.PhotoDisplayActivity
import com.example.bluelive.ui.video.adapter.VideoLocalListNewAdapter
import com.example.bluelive.ui.video.bean.EventbusLocationFixedSuccessBean
import com.example.bluelive.ui.video.bean.TiktokBean
import com.example.bluelive.ui.video.viewmodel.VideoViewModel
import com.example.bluelive.widget.likebutton.LikeButton
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoListFragment : BaseFragment() {

    override fun getContentView(): RelativeLayout {
        // Reading binding here runs its lazy inflate, so the view tree is built when the base
        // class asks for content.
        return binding.root
    }

    private val binding by lazy {
        FragmentVideoLocalBinding.inflate(layoutInflater)
    }
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private var mTikTokListAdapter: VideoLocalListNewAdapter? = null
    private val mVideoViewModel: VideoViewModel by viewModels()
    /**
     * Shared by every requestData call, which overwrites the same four keys each time.
     */
    private var map: MutableMap<String, String> = HashMap()
    /**
     * Index in mData of the row the latest like reply applied to, or -1 when the queue is empty or
     * a refresh removed that row.
     */
    var zanIndex = -1
    /** Rows whose like request is in flight, oldest first: a like reply is for the oldest. */
    private val zanRows = ArrayList<TiktokBean>()
    /**
     * One-based page number sent as "page"; the list observer also reads it to choose between
     * finishing a refresh or a load-more.
     */
    private var page = 1
    private val mData: ArrayList<TiktokBean> = ArrayList()


    /**
     * Builds a new fragment with an empty arguments bundle; because it is an instance method, it
     * needs an existing instance to be called.
     */
    fun getInstance(): VideoListFragment {
        val fragment = VideoListFragment()
        fragment.arguments = Bundle()
        return fragment
    }

    override fun initView(bundle: Bundle?) {
        /**
         * StaggeredGridLayoutManager:网格布局管理器
         */
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        /**
         * 间隙处理策略
         */
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        // With two vertical spans and GAP_HANDLING_NONE, the scroll listener below calls
        // invalidateSpanAssignments on every scroll so the manager recomputes span positions.
        binding.rvTiktok.layoutManager = layoutManager
        /**
         * 列表适配器
         */
        mTikTokListAdapter = VideoLocalListNewAdapter(mData)
        // The adapter is handed mData, and the code below edits that list in place and then calls
        // a notify method.
        binding.rvTiktok.adapter = mTikTokListAdapter
        /**
         * 自动刷新
         */
        binding.refresh.autoRefresh();
        /**
         * item动画
         */
        (binding.rvTiktok.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvTiktok.setHasFixedSize(true)
        binding.rvTiktok.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (binding.rvTiktok.layoutManager is StaggeredGridLayoutManager) {
                    (binding.rvTiktok.layoutManager as StaggeredGridLayoutManager).invalidateSpanAssignments()
                }
            }
        })
    }

    override fun initData() {
        binding.refresh.setOnRefreshListener {
            // Clearing and notifying before the request empties the grid at once, so page 1
            // results replace the old rows instead of being appended.
            page = 1
            mData.clear()
            mTikTokListAdapter?.notifyDataSetChanged()
            requestData()
        }
        binding.refresh.setOnLoadMoreListener {
            // The page is raised before requestData runs, so the request asks for the next page.
            page++
            requestData()
        }
        /**
         * 视频列表
         */
        mVideoViewModel.mVideoListEntity.observe(this) {
            // For example, after two load-mores page is 3, so finishLoadMore runs rather than
            // finishRefresh.
            if (page == 1) {
                binding.refresh.finishRefresh()
            } else {
                binding.refresh.finishLoadMore()
            }
            if (!it.list.isNullOrEmpty()) {
                it.list.forEach { v ->
                    if (v.pic.length > 0) {
                        // Items with an empty pic are skipped; every other item is copied into a
                        // TiktokBean and appended in arrival order.
                        val bean = TiktokBean(
                            v.pic, v.title, v.attribute, v.video, v.video_id,
                            v.info, v.member_id, v.create_time, v.userInfo,
                            v.isAttention, v.isLike, v.isCollect, v.likeSum,
                            v.collectSum, v.commentNum, v.forwardNum,
                            v.video_type, v.video_ad_field1,
                            v.video_ad_field2, v.type,v.distance
                        )
                        mData.add(bean)
                    }
                    // This runs once for each incoming item, including the skipped ones.
                    mTikTokListAdapter?.notifyDataSetChanged()
                }
            }
        }
        /**
         * 点赞成功  点赞 取消点赞
         */
        mVideoViewModel.mVideoLikeEntity.observe(this) {
            // A null like result counts as success: the like flag of the oldest row with a like in
            // flight (none if a refresh dropped it) flips and its count moves by one, so "0"/"5"
            // becomes "1"/"6" and "1"/"6" goes back to "0"/"5".
            zanIndex = zanRows.firstOrNull()?.let { mData.indexOf(it) } ?: -1
            if (it == null && zanIndex >= 0) {
                // likeNum is asserted non-null, and toInt throws NumberFormatException if it is
                // not an integer string.
                if (mData[zanIndex].isLike == "0") {
                    mData[zanIndex].isLike = "1"
                    mData[zanIndex].likeNum = (mData[zanIndex].likeNum!!.toInt() + 1).toString()
                } else {
                    mData[zanIndex].isLike = "0"
                    mData[zanIndex].likeNum = (mData[zanIndex].likeNum!!.toInt() - 1).toString()
                }
                // Only this row rebinds, and change animations were switched off in initView, so
                // the cell updates without a cross-fade.
                mTikTokListAdapter?.notifyItemChanged(zanIndex, null)
            }
        }
        /**
         * item点击
         */
        mTikTokListAdapter?.setOnItemClickListener { adapter, view, position ->
            if (mData[position].type==0){
                val intent = Intent(mContext, PhotoDisplayActivity::class.java)
                val bundle = Bundle()
                // Only the tapped bean is passed to the photo screen.
                bundle.putParcelable("detailsBean",                mData[position])
                intent.putExtras(bundle)
                startActivity(intent)
            }else{
                // The player gets all of mData plus the tapped position, so it can start at this
                // item and page through the rest of the loaded list.
                val intent = Intent(mContext, PersonnVideoActivity::class.java)
                val bundle = Bundle()
                //视频列表
                bundle.putParcelableArrayList("videoList", mData)
                //视频详情位置的id
                bundle.putInt("position", position)
                //视频的列表类型
                bundle.putString("listType", "同城")
                //是否是个人主页视频播放
                bundle.putBoolean("isPerson", false)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        /**
         * 注册item中可点击的子控件
         */
        mTikTokListAdapter?.addChildClickViewIds(R.id.zan_lv)
        /**
         * item中控件点击
         */
        mTikTokListAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.zan_lv) {
                // Kept so the like observer knows which row each reply is for; every tap in
                // flight is tracked, oldest first.
                zanRows.add(mData[position])
                //点赞
                val likeButton = view.findViewById<LikeButton>(R.id.is_like)
                // This local map shadows the field, so a like request leaves the list query keys
                // unchanged.
                val map: MutableMap<String, String> = HashMap()
                map["video_id"] = mData[position].video_id.toString()
                // Whether the returned job completes, fails or is cancelled, the head of zanRows
                // is dropped.
                mVideoViewModel.getVideoLike(map).invokeOnCompletion { zanRows.removeAt(0) }
                // The animation starts as soon as the request is sent, before any reply arrives.
                likeButton.onStartAnimal()
            }
        }
    }

    /**
     * 请求视频数据
     */
    private fun requestData() {
        // Pages hold 20 items; user_id is the logged-in member's id, or "0" when no one is logged
        // in or no user is cached.
        map["limit"] = "20"
        map["page"] = page.toString()
        if (CacheUtil.isLogin&&CacheUtil.user!=null){
            map["user_id"] = CacheUtil.user!!.member_id.toString()
        }else{
            map["user_id"] = "0"
        }
        map["listType"] ="推荐"
        // The response arrives through the mVideoListEntity observer set up in initData.
        mVideoViewModel.getVideoList(map)
    }

    /**
     * MAIN thread mode lets the handler touch the refresh view directly.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onEvent(eventBus: EventbusLocationFixedSuccessBean?) {
        if (eventBus!=null){
            // Refreshing only when the list is empty keeps a location fix from wiping rows that
            // are already loaded.
            if (mData.size==0){
                binding.refresh.autoRefresh();
            }
        }
    }
}
