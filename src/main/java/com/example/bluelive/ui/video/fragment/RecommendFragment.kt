/*
 * Shows recommended posts in a two-column staggered grid, loaded page by page from VideoViewModel,
 * and opens a detail screen when one is tapped. initView builds the list and adapter over mData,
 * while initData wires the pull-to-refresh and load-more listeners and the LiveData observer.
 * Refresh resets page to 1 and clears mData, and load-more increments page; both then call
 * requestData. The observer appends each returned item to mData as a TiktokBean, and the click
 * handler reads mData by the same adapter positions.
 */
package com.example.bluelive.ui.video.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.example.bluelive.base.BaseFragment
import com.example.bluelive.databinding.FragmentVideoLocalBinding
import com.example.bluelive.ui.video.activity.PersonnVideoActivity
import com.example.bluelive.ui.video.activity.PhotoDisplayActivity
import com.example.bluelive.ui.video.adapter.VideoRecommendListAdapter
import com.example.bluelive.ui.video.bean.TiktokBean
import com.example.bluelive.ui.video.viewmodel.VideoViewModel
import com.example.bluelive.ui.videorecord.viewmodel.VideoPublisherViewModel

class RecommendFragment : BaseFragment() {
    /**
     * initData sets this to the size of mData at the moment it runs.
     */
    var position: Int = 0
    /**
     * Created in initView, so it is null before that; initData reaches it through ?. calls.
     */
    private var mTikTokListAdapter: VideoRecommendListAdapter? = null

    override fun getContentView(): RelativeLayout = binding.root

    private val binding by lazy { FragmentVideoLocalBinding.inflate(layoutInflater) }

    /**
     * Returns a new fragment with an empty arguments Bundle and does not touch the instance it is
     * called on.
     */
    fun getInstance(): RecommendFragment {
        val mFragment = RecommendFragment()
        val mBundle = Bundle()
        mFragment.arguments = mBundle
        return mFragment
    }

    override fun initView(bundle: Bundle?) {
        //精确设置重复滚动，图片交错的错行问题
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the layout manager does not move items between columns to close
        // gaps.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        //消除刷新重复加载动画
        (binding.rvTiktok.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        (binding.rvTiktok.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        //只显示插入,不要闪动,所以显示时间替换为0(避免出现双闪现象)
        binding.rvTiktok.itemAnimator?.changeDuration = 0

        binding.rvTiktok.layoutManager = staggeredGridLayoutManager
        mTikTokListAdapter = VideoRecommendListAdapter(mData)
        binding.rvTiktok.adapter = mTikTokListAdapter

        // Page 1 is loaded by the refresh listener registered in initData.
        binding.refresh.autoRefresh()
        binding.rvTiktok.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll event, so span assignments are recomputed each time the list
            // moves.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (binding.rvTiktok.layoutManager is StaggeredGridLayoutManager) {
                    //宽度变化后重置每个item所占span
                    (binding.rvTiktok.layoutManager as StaggeredGridLayoutManager).invalidateSpanAssignments()
                }
            }
        })
    }

    override fun initData() {
        // page is reset and the list cleared before the request, so the observer's page == 1
        // branch closes the refresh indicator and the new items fill from index 0.
        binding.refresh.setOnRefreshListener {
            page = 1
            mData.clear()
            mTikTokListAdapter?.notifyDataSetChanged()
            requestData()
        }
        binding.refresh.setOnLoadMoreListener {
            page++
            requestData()
        }
        position = mData.size
        mVideoViewModel.mVideoRecommendListEntity.observe(this) {
            // page picks which indicator to stop; after two load-mores page is 3, so
            // finishLoadMore runs.
            if (page == 1) {
                binding.refresh.finishRefresh()
            } else {
                binding.refresh.finishLoadMore()
            }
            // An empty page still stops the indicator above but inserts nothing.
            if (!it.isEmpty()) {
                it.forEach { item ->
                    val mTiktokBean = TiktokBean(
                        item.pic,
                        item.title,
                        item.attribute,
                        item.video,
                        item.video_id,
                        item.info,
                        item.member_id,
                        item.create_time,
                        item.userInfo,
                        item.isAttention,
                        item.isLike,
                        item.isCollect,
                        item.likeSum,
                        item.collectSum,
                        item.commentNum,
                        item.forwardNum,
                        item.type
                    )
                    mData.add(mTiktokBean)
                }
                // Items are appended before notifying, so the start is the old size; with 10 items
                // held and 10 returned, mData.size is 20 and the range is 10 to 19.
                mTikTokListAdapter?.notifyItemRangeInserted(mData.size - it.size, it.size)
            }
        }
        mTikTokListAdapter?.setOnItemClickListener { _, view, position ->
            when (mData[position].type) {
                0 -> {
                    //跳转图片详情
                    val intent = Intent(
                        mContext,
                        PhotoDisplayActivity::class.java
                    )
                    val bundle = Bundle()
                    bundle.putParcelable("detailsBean", mData[position])
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                else -> {
                    //跳转个人视频点赞页，点到位置播放
                    val intent = Intent(
                        mContext,
                        PersonnVideoActivity::class.java
                    )
                    val bundle = Bundle()
                    // The whole list goes along with the tapped index so the pager can start at
                    // that post.
                    bundle.putParcelableArrayList("videoList",mData)
                    bundle.putInt("position",position)
                    bundle.putBoolean("isPerson",false)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Reused on every request; both keys are overwritten each time.
     */
    private var map: MutableMap<String, String> = HashMap()
    private var page = 1

    private fun requestData() {
        // Each page asks for 10 items.
        map["limit"] = "10"
        map["page"] = page.toString()
        mVideoViewModel.getVideoRecommendList(map)
    }

    /**
     * Backing list shared by the adapter, the observer and the click handler.
     */
    private val mData = ArrayList<TiktokBean>()

    /**
     * viewModels() scopes this to the fragment.
     */
    private val mVideoViewModel: VideoViewModel by viewModels()

    private val mPublishVideoViewModel: VideoPublisherViewModel by viewModels()

    private val mVideoPublishViewModel: VideoPublisherViewModel by viewModels()

}
