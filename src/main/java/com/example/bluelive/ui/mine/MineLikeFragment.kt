/*
 * Shows one of the cached user's video lists in a pull-to-refresh RecyclerView, ten rows per page,
 * with the list chosen by the "type" argument: 0 and 1 load the user's own videos, 2 liked videos
 * and 3 collected ones. requestData asks VideoViewModel for the current page, and the matching
 * LiveData observer turns each returned item into a TiktokBean appended to mVideoList. The shared
 * page field decides whether a response replaces the rows or adds to them. Row actions work
 * against that list: a like flips the row once its reply arrives, and the more menu binds, unbinds
 * or deletes through VideoPublisherViewModel. Those results, and the shared collect, like and
 * publish events, all reload from page 1.
 */
package com.example.bluelive.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.base.BaseFragment
import com.example.bluelive.base.eventViewModel
import com.example.bluelive.databinding.FragmentMineLikeBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.popup.DialogPopwindow
import com.example.bluelive.popup.VideoMineDialog
import com.example.bluelive.ui.video.activity.PersonInfoActivity
import com.example.bluelive.ui.video.activity.PersonnVideoActivity
import com.example.bluelive.ui.video.activity.PhotoDisplayActivity
import com.example.bluelive.ui.video.adapter.VideoPhotoListAdapter
import com.example.bluelive.ui.video.bean.TiktokBean
import com.example.bluelive.ui.video.viewmodel.VideoViewModel
import com.example.bluelive.ui.videorecord.viewmodel.VideoPublisherViewModel
import com.example.bluelive.widget.likebutton.LikeButton
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class MineLikeFragment : BaseFragment(), OnItemClickListener {
    /**
     * Inflated on first access; its root is the content view handed to BaseFragment, and
     * binding.rootLv is the view the delete confirmation is centred over.
     */
    val binding by lazy { FragmentMineLikeBinding.inflate(layoutInflater) }
    override fun getContentView(): LinearLayout {
        return binding.root
    }

    private val mVideoViewModel: VideoViewModel by viewModels()
    /**
     * This delegate and mPublishVideoViewModel below both request VideoPublisherViewModel from
     * this fragment's store with the default key, so they resolve to the same instance.
     */
    val mVideoPublishViewModel: VideoPublisherViewModel by viewModels()
    val mPublishVideoViewModel: VideoPublisherViewModel by viewModels()
    /**
     * Request parameters reused by every requestData call; each call overwrites limit, page and
     * user_id, so no key is left over from an earlier type or page.
     */
    private var map: MutableMap<String, String> = HashMap()
    /**
     * One-based page of the current list. All three list observers read it to choose between
     * finishing a refresh on page 1 and finishing a load-more after it.
     */
    private var page = 1
    /**
     * Selects the list requestData loads (0 or 1 own videos, 2 liked, 3 collected); any other
     * value loads nothing.
     */
    var type = 0
    /**
     * Rows in display order, read by position in every click handler and rebuilt by the list
     * observers.
     */
    private val mVideoList = ArrayList<TiktokBean>()
    private var mMinelikeAdapter: VideoPhotoListAdapter? = null
    /**
     * Makes lazyInit load only once; later reloads come from pull-to-refresh or the shared events.
     */
    private var isFirstLayout = true
    /**
     * Builds a new fragment carrying "type" in its arguments; the instance it is called on is not
     * used.
     */
    fun getInstance(type: Int): MineLikeFragment {
        val fragment = MineLikeFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

    override fun initView(bundle: Bundle?) {
        // Requires a non-null bundle; a bundle without "type" gives 0.
        type = bundle?.getInt("type", 0)!!
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        // The two adapters differ only in the third argument, which is true just for type 0.
        mMinelikeAdapter = if (type == 0) {
            VideoPhotoListAdapter(mVideoList, 1, true)

        } else {
            VideoPhotoListAdapter(mVideoList, 1, false)
        }
        binding.recyclerview.adapter = mMinelikeAdapter
        // Row type 0 opens the single bean in PhotoDisplayActivity; a null or any other type opens
        // PersonnVideoActivity with the whole list and the tapped index so it can start at that
        // row.
        mMinelikeAdapter?.setOnItemClickListener { adapter, view, position ->
            LogUtils.e("@@@" + position)
            if (mVideoList[position].type != null && mVideoList[position].type == 0) {
                val intent = Intent(mContext, PhotoDisplayActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("detailsBean", mVideoList?.get(position))
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                val intent = Intent(mContext, PersonnVideoActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "videoList",
                    mVideoList
                )
                bundle.putInt("position", position)
                bundle.putBoolean("isPerson", true)
                intent.putExtras(bundle)
                startActivity(intent)

            }
        }
        // Only these three views deliver clicks to the child listener below, and each has its own
        // branch there.
        mMinelikeAdapter?.addChildClickViewIds(
            R.id.tiktok_avatar,
            R.id.zan_lv,
            R.id.more_img
        )
        mMinelikeAdapter?.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            val bean = mVideoList[position]
            when (view.id) {
                R.id.tiktok_avatar -> {
                    val intent = Intent(mContext, PersonInfoActivity::class.java)
                    val bundle = Bundle()
                    // member_id is sent as text; a null id becomes the string "null".
                    bundle.putString("member_id", mVideoList[position]?.member_id.toString())
                    intent.putExtras(bundle)
                    // SINGLE_TOP reuses a PersonInfoActivity already at the top of the task rather
                    // than stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
                R.id.zan_lv -> {
                    // The row waits in zanRows until its like response; the observer looks its
                    // index up then, as a reload may have moved or dropped it.
                    zanRows.add(mVideoList[position])
                    val likeButton = view.findViewById<LikeButton>(R.id.is_like)
                    val map: MutableMap<String, String> = HashMap()
                    map["video_id"] = mVideoList[position].video_id.toString()
                    // When the returned job completes, on any outcome, the head of zanRows is
                    // dropped, so the queue only holds rows whose requests are still open.
                    mVideoViewModel.getVideoLike(map).invokeOnCompletion { zanRows.removeAt(0) }
                    // The animation starts at once and does not wait for the reply; the counts
                    // change only when mVideoLikeEntity fires.
                    likeButton.onStartAnimal()
                }
                R.id.more_img -> {
                    // The dialog reports a choice code: 4 toggles the video's binding and 5 asks
                    // before deleting it. Any other code does nothing here. bean.attribute must be
                    // non-null for the dialog to open.
                    VideoMineDialog(activity, bean.attribute!!, 0) {
                        if (it == 4) {
                            var isBind = false
                            bean?.attribute?.let {
                                // Only attribute 1 counts as bound. For example, attribute 1 sends
                                // attributeType "unbind" with attribute "0", while 0 or null sends
                                // "bind" with "1".
                                if (it == 1) {
                                    isBind = true
                                }
                            }
                            val videoId=bean?.video_id
                            if(isBind){
                                val params: MutableMap<String, String> = HashMap()
                                params["video_id"] = videoId!!
                                params["attributeType"] = "unbind"
                                params["attribute"] = "0"
                                mVideoPublishViewModel.updateVideo(params)
                            }else{
                                val params: MutableMap<String, String> = HashMap()
                                params["video_id"] = videoId!!
                                params["attributeType"] = "bind"
                                params["attribute"] = "1"
                                mVideoPublishViewModel.updateVideo(params)
                            }
                        } else if (it == 5) {
                            // Assigned before showAtLocation, so both button handlers, which read
                            // the field, dismiss this same popup.
                            dialogPopwindow = DialogPopwindow(activity, View.OnClickListener {
                                when (it.id) {
                                    R.id.cancel_tv -> {
                                        dialogPopwindow.dismiss()
                                    }
                                    R.id.sure_tv -> {
                                        val params: MutableMap<String, String> = HashMap()
                                        // The delete request takes a "video_ids" key, here with
                                        // the single id of the tapped row.
                                        params["video_ids"] = bean?.video_id!!
                                        mPublishVideoViewModel.deleteVideo(params)
                                        dialogPopwindow.dismiss()

                                    }
                                }
                            }, "是否确定删除", "取消", "确定")
                            dialogPopwindow.showAtLocation(
                                binding.rootLv, Gravity.CENTER, 0, 0
                            )
                        }

                    }.show()
                }
            }
        })
    }

    override fun lazyInit() {
        super.lazyInit()
        // A first-time load resets page and rows before asking for page 1.
        if (isFirstLayout) {
            isFirstLayout = false
            page = 1
            mVideoList.clear()
            requestData()
        }
    }

    override fun initData() {
        // The loading state set here stays until a list observer calls showContent or showEmpty.
        setLoadSir(binding.refresh)
        showLoading()
        binding.refresh.setOnRefreshListener {
            // A refresh empties the rows and redraws before requesting page 1. The observer then
            // fills them, or shows the empty state if the page has no items.
            page = 1
            mVideoList.clear()
            mMinelikeAdapter?.notifyDataSetChanged()
            requestData()
        }
        binding.refresh.setOnLoadMoreListener(OnLoadMoreListener {
            // page is advanced before the request, so the observer sees a value above 1 and
            // appends.
            page++
            requestData()
        })
        // Answers type 0 and 1 requests. The collect and like list observers below follow the same
        // steps.
        mVideoViewModel.mVideoMyListEntity.observe(this, Observer {
            // On page 1 an empty or missing list clears the rows and shows the empty state. A page
            // after 1 only ends the load-more; an empty later page leaves the rows unchanged.
            if (page == 1) {
                binding.refresh.finishRefresh()
                if (it.list.isNullOrEmpty()) {
                    mVideoList.clear()
                    mMinelikeAdapter?.notifyDataSetChanged()
                    showEmpty()
                } else {
                    showContent()
                }
            } else {
                binding.refresh.finishLoadMore()
            }
            // Each item is copied into a TiktokBean with the same fields, in the same order, as
            // the other two observers. For example, a page 2 reply with 10 items after a full page
            // 1 grows mVideoList from 10 to 20 rows.
            if (it?.list?.isEmpty() == false) {
                for (data in it.list) {
                    val bean = TiktokBean(
                        data.pic,
                        data.title,
                        data.attribute,
                        data.video,
                        data.video_id,
                        data.info,
                        data.member_id,
                        data.create_time,
                        data.userInfo,
                        data.isAttention,
                        data.isLike,
                        data.isCollect,
                        data.likeSum,
                        data.collectSum,
                        data.commentNum,
                        data.forwardNum,
                        data.video_type,
                        data.video_ad_field1,
                        data.video_ad_field2,
                        data.type,
                        data.distance
                    )
                    mVideoList.add(bean)
                    // The whole list is redrawn once per appended item, not once per page.
                    mMinelikeAdapter?.notifyDataSetChanged()
                }
            }
        })
        // Answers type 3 (collected) requests with the same page and append handling as the
        // own-video observer.
        mVideoViewModel.mVideoCollectListEntity.observe(this, Observer {
            if (page == 1) {
                binding.refresh.finishRefresh()
                if (it.list.isNullOrEmpty()) {
                    mVideoList.clear()
                    mMinelikeAdapter?.notifyDataSetChanged()
                    showEmpty()
                } else {
                    showContent()
                }
            } else {
                binding.refresh.finishLoadMore()
            }
            if (it?.list?.isEmpty() == false) {
                for (data in it.list) {
                    val bean = TiktokBean(
                        data.pic,
                        data.title,
                        data.attribute,
                        data.video,
                        data.video_id,
                        data.info,
                        data.member_id,
                        data.create_time,
                        data.userInfo,
                        data.isAttention,
                        data.isLike,
                        data.isCollect,
                        data.likeSum,
                        data.collectSum,
                        data.commentNum,
                        data.forwardNum,
                        data.video_type,
                        data.video_ad_field1,
                        data.video_ad_field2,
                        data.type,
                        data.distance
                    )
                    mVideoList.add(bean)
                    mMinelikeAdapter?.notifyDataSetChanged()
                }

            }
        })
        // Answers type 2 (liked) requests with the same steps. Here the page 1 emptiness check
        // reads it.list as non-null.
        mVideoViewModel.mVideoLikeListEntity.observe(this, Observer {
            if (page == 1) {
                binding.refresh.finishRefresh()
                if (it.list.isEmpty()) {
                    mVideoList.clear()
                    mMinelikeAdapter?.notifyDataSetChanged()
                    showEmpty()
                } else {
                    showContent()
                }
            } else {
                binding.refresh.finishLoadMore()
            }
            if (it?.list?.isEmpty() == false) {
                for (data in it.list) {
                    val bean = TiktokBean(
                        data.pic,
                        data.title,
                        data.attribute,
                        data.video,
                        data.video_id,
                        data.info,
                        data.member_id,
                        data.create_time,
                        data.userInfo,
                        data.isAttention,
                        data.isLike,
                        data.isCollect,
                        data.likeSum,
                        data.collectSum,
                        data.commentNum,
                        data.forwardNum,
                        data.video_type,
                        data.video_ad_field1,
                        data.video_ad_field2,
                        data.type,
                        data.distance
                    )
                    mVideoList.add(bean)
                    mMinelikeAdapter?.notifyDataSetChanged()
                }

            }
        })

        /**
         * 点赞
         */
        mVideoViewModel.mVideoLikeEntity.observe(this, Observer {
            // The like response carries no position: it is for the oldest row in zanRows, whose
            // index is looked up again (a row a reload dropped is not flipped).
            zanIndex = zanRows.firstOrNull()?.let { mVideoList.indexOf(it) } ?: -1
            if (zanIndex < 0) return@Observer
            // isLike "0" becomes "1" and likeNum goes up by one; any other isLike value is treated
            // as liked, becoming "0" and going down by one. For example, isLike "0" with likeNum
            // "12" becomes "1" and "13".
            if (mVideoList[zanIndex]?.isLike == "0") {
                mVideoList[zanIndex]?.isLike = "1"
                mVideoList[zanIndex]?.let {
                    // likeNum must hold a decimal integer string for toInt to succeed.
                    it.likeNum = (mVideoList[zanIndex]?.likeNum?.toInt()!! + 1).toString()
                }
            } else {
                mVideoList[zanIndex]?.isLike = "0"
                mVideoList[zanIndex]?.let {
                    it.likeNum = (mVideoList[zanIndex]?.likeNum?.toInt()!! - 1).toString()
                }
            }
            // Only the toggled row is redrawn, since no row was added or removed.
            mMinelikeAdapter?.notifyItemChanged(zanIndex)
        })
        // These three shared events each discard the current rows and reload page 1 of this
        // fragment's type.
        eventViewModel.collectEvent.observeInFragment(this, Observer {
            page = 1
            mVideoList.clear()
            mMinelikeAdapter?.notifyDataSetChanged()
            requestData()
        })
        eventViewModel.likeEvent.observeInFragment(this, Observer {
            page = 1
            mVideoList.clear()
            mMinelikeAdapter?.notifyDataSetChanged()
            requestData()
        })
        eventViewModel.publishVideoEvent.observeInFragment(this, Observer {
            page = 1
            mVideoList.clear()
            mMinelikeAdapter?.notifyDataSetChanged()
            requestData()
        })
        // A successful bind or unbind shows a toast and posts publishVideoEvent, which the
        // observer above answers with a full reload.
        mVideoPublishViewModel.mVideoUpdate.observe(this, Observer {
            ToastUtils.showShort("设置成功")
            eventViewModel.publishVideoEvent.value = true
        })
        // A delete result also posts publishVideoEvent, so the deleted row drops out on the
        // reload.
        mPublishVideoViewModel.mDeleteVideo.observe(this, Observer {
            eventViewModel.publishVideoEvent.value = true
        })
    }

    /**
     * Opens MainActivity through ActivityUtils, whatever row or position is passed.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ActivityUtils.startActivity(MainActivity::class.java)
    }

    /**
     * Index of the row the last like reply applied to; -1 when that row was no longer in
     * mVideoList.
     */
    var zanIndex = -1
    /** Rows whose like request is in flight, oldest first: a like reply is for the oldest. */
    private val zanRows = ArrayList<TiktokBean>()
    /**
     * Every type sends a limit of 10, the current page and the cached user's id, and differs only
     * in the VideoViewModel call. Any type other than 0 to 3 sends nothing.
     */
    fun requestData() {
        when (type) {
            3 -> {
                map["limit"] = "10"
                map["page"] = page.toString()
                // With no cached user, the member_id becomes the text "null".
                map["user_id"] = CacheUtil.getUser()?.member_id.toString()
                mVideoViewModel.getVideoCollectList(map)
            }
            2 -> {
                map["limit"] = "10"
                map["page"] = page.toString()
                map["user_id"] = CacheUtil.getUser()?.member_id.toString()
                mVideoViewModel.getVideoLikeList(map)
            }
            0, 1 -> {
                map["limit"] = "10"
                map["page"] = page.toString()
                map["user_id"] = CacheUtil.getUser()?.member_id.toString()
                mVideoViewModel.getVideoMyList(map)
            }
        }
    }

    /**
     * Set each time delete (choice 5) is chosen. It must not be read before that first assignment.
     */
    lateinit var dialogPopwindow: DialogPopwindow
}
