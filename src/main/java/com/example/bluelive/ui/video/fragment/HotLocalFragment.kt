/*
 * Shows a pull-to-refresh, paged list of photo and video posts, and lets the user like, open,
 * share, report or block each post. The typeFlag argument chooses the source: 0 is the same-city
 * list filtered by the cached location, 2 is the hobby-matched list, and 1 is the attention list.
 * requestData sends the current page to VideoViewModel, and the mVideoListEntity observer appends
 * each reply to mData, the list the adapter shows. Like clicks are queued in zanRows and applied
 * locally when mVideoLikeEntity emits. Share, report and block go through ShareDialog, the Umeng
 * share API and the Tencent IM friendship manager.
 */
package com.example.bluelive.ui.video.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.bluelive.R
import com.example.bluelive.base.BaseFragment
import com.example.bluelive.base.eventViewModel
import com.example.bluelive.databinding.FragmentVideoNewListBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.popup.ShareDialog
import com.example.bluelive.ui.mine.ReportContentActivity
import com.example.bluelive.ui.video.activity.PersonInfoActivity
import com.example.bluelive.ui.video.activity.PersonnVideoActivity
import com.example.bluelive.ui.video.activity.PhotoDisplayActivity
import com.example.bluelive.ui.video.adapter.VideoPhotoListAdapter
import com.example.bluelive.ui.video.bean.EventbusLocationFixedSuccessBean
import com.example.bluelive.ui.video.bean.TiktokBean
import com.example.bluelive.ui.video.viewmodel.VideoViewModel
import com.example.bluelive.widget.at_user_helper.AtLabelHelper
import com.example.bluelive.widget.at_user_helper.AtUserHelper
import com.example.bluelive.widget.likebutton.LikeButton
import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotLocalFragment : BaseFragment() {
    /**
     * Created in initView over mData, so click positions index straight into mData.
     */
    private var mTikTokListAdapter: VideoPhotoListAdapter? = null
    private val binding by lazy { FragmentVideoNewListBinding.inflate(layoutInflater) }
    private val mVideoViewModel: VideoViewModel by viewModels()
    /**
     * Reused by every request, so each call overwrites the same keys instead of building a fresh
     * map.
     */
    private var map: MutableMap<String, String> = HashMap()
    /**
     * Reset to 1 on refresh and increased by one on load more; the list observer also reads it to
     * choose whether to end the refresh or the load-more state.
     */
    private var page = 1
    /**
     * Backing list shared by the adapter, both click listeners and the like observer; video clicks
     * also hand the whole list to the player screen.
     */
    private val mData = ArrayList<TiktokBean>()
    /**
     * Stays -1 until initView reads the argument; any value other than 0, 1 or 2 makes requestData
     * send nothing.
     */
    var typeFlag = -1
    /**
     * Recomputed on every like emission; -1 means no row is changed.
     */
    var zanIndex = -1
    /** Rows whose like request is in flight, oldest first: a like reply is for the oldest. */
    private val zanRows = ArrayList<TiktokBean>()

    override fun getContentView(): RelativeLayout {


        return binding.root
    }

    /**
     * Builds a new fragment rather than configuring this one, storing typeFlag under the same
     * "typeFlag" key that initView reads back.
     */
    fun getInstance(typeFlag: Int): HotLocalFragment {
        val fragment = HotLocalFragment()
        val bundle = Bundle()
        bundle.putInt("typeFlag", typeFlag)
        fragment.arguments = bundle
        return fragment
    }

    override fun initView(bundle: Bundle?) {
        // The bundle must be non-null here, or this throws.
        typeFlag = bundle!!.getInt("typeFlag")
        binding.rvTiktok.layoutManager = LinearLayoutManager(getActivity())
        mTikTokListAdapter = VideoPhotoListAdapter(mData, typeFlag, true)
        binding.rvTiktok.adapter = mTikTokListAdapter
        // Starts the first load through the refresh listener set in initData, which resets the
        // page and calls requestData.
        binding.refresh.autoRefresh()
        //解决adapter点赞刷新时出现圈闪动
        (binding.rvTiktok.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvTiktok.setHasFixedSize(true);
    }

    override fun initData() {
        // Clearing before the request keeps a page-1 reply from being appended after the old rows.
        binding.refresh.setOnRefreshListener {
            //刷新
            page = 1
            mData.clear()
            mTikTokListAdapter?.notifyDataSetChanged()
            requestData()
        }
        // No reset here, so the next reply appends, e.g. page 2 adds rows 21 to 40 when limit is
        // 20.
        binding.refresh.setOnLoadMoreListener {
            page += 1
            requestData()
        }
        // Runs on each like reply; the row is looked up by indexOf, so a row dropped by a refresh
        // gives -1 and is skipped.
        mVideoViewModel.mVideoLikeEntity.observe(this) {
            //点赞视频
            zanIndex = zanRows.firstOrNull()?.let { mData.indexOf(it) } ?: -1
            if (it == null && zanIndex >= 0) {
                // Only a null value triggers the toggle, applied locally to the row of the oldest
                // like in flight (none if a refresh dropped it) instead of reloading it. "0"
                // becomes "1" and likeNum goes up by one, e.g. "12" to "13"; any other isLike
                // value becomes "0" and likeNum goes down by one.
                if (mData[zanIndex].isLike.equals("0")) {
                    mData[zanIndex].isLike = "1"
                    mData[zanIndex].likeNum = (mData[zanIndex].likeNum!!.toInt() + 1).toString()
                } else {
                    mData[zanIndex].isLike = "0"
                    mData[zanIndex].likeNum = (mData[zanIndex].likeNum!!.toInt() - 1).toString()
                }
                // Refreshes only the toggled row; with change animations off in initView, the cell
                // updates without a flash.
                mTikTokListAdapter?.notifyItemChanged(zanIndex, null)
                // Tells other screens watching the shared event model that a like changed.
                eventViewModel.likeEvent.value = true
            }
        }
        // Handles both refresh and load-more replies; page 1 ends the refresh header and any later
        // page, e.g. page 3, ends the load-more footer.
        mVideoViewModel.mVideoListEntity.observe(this) {
            if (page == 1) {
                binding.refresh.finishRefresh()
            } else {
                binding.refresh.finishLoadMore()
            }
            // An empty reply adds nothing, but the indicator has already been stopped above.
            if (it.list.size>0){
                for (entity in it.list) {
                    mData.add(
                        TiktokBean(
                            entity.pic,
                            entity.title,
                            entity.attribute,
                            entity.video,
                            entity.video_id,
                            entity.info,
                            entity.member_id,
                            entity.create_time,
                            entity.userInfo,
                            entity.isAttention,
                            entity.isLike,
                            entity.isCollect,
                            entity.likeSum,
                            entity.collectSum,
                            entity.commentNum,
                            entity.forwardNum,
                            entity.video_type,
                            entity.video_ad_field1,
                            entity.video_ad_field2,
                            entity.type,//0照片，1视频
                            entity.distance
                        )
                    )
                    mTikTokListAdapter?.notifyDataSetChanged()
                }
            }

        }
        // Type 0 opens the single photo; any other type opens the player on the full list at the
        // tapped position.
        mTikTokListAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val type = mData[position].type
                if (type == 0) {
                    val intent = Intent(mContext, PhotoDisplayActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("detailsBean", mData[position])
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    val intent = Intent(mContext, PersonnVideoActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("videoList", mData)
                    bundle.putInt("position", position)
                    bundle.putString("listType", "同城")
                    bundle.putBoolean("isPerson", false)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }

            }
        })
        // Only these three views dispatch to the child-click listener below.
        mTikTokListAdapter?.addChildClickViewIds(
            R.id.tiktok_avatar,
            R.id.zan_lv,
            R.id.more_img
        )
        mTikTokListAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
                if (view.id == R.id.tiktok_avatar) {
                    val i = Intent(mContext, PersonInfoActivity::class.java)
                    val bundle = Bundle()
                    val bean = mData[index]
                    // The member id is passed as a string for the profile screen to load.
                    bundle.putString("member_id", bean?.member_id.toString())
                    i.putExtras(bundle)
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(i)
                } else if (view.id == R.id.zan_lv) {
                    // The like observer takes the oldest row in zanRows when the response arrives,
                    // so each response acts on the row it was sent for.
                    zanRows.add(mData[index])
                    val like: LikeButton = view.findViewById(R.id.is_like)
                    val map: MutableMap<String, String> = HashMap()
                    map["video_id"] = mData[index].video_id.toString()
                    // The completion handler dequeues the oldest entry, keeping zanRows in step
                    // with the requests still in flight.
                    mVideoViewModel.getVideoLike(map).invokeOnCompletion { zanRows.removeAt(0) }
                    // The animation starts at once, before the server replies; the counts only
                    // change in the like observer.
                    like.onStartAnimal()
                } else if (view.id == R.id.more_img) {
                    // The post is captured when the dialog opens, so its later choices act on this
                    // row even if mData changes.
                    val dialog = ShareDialog(activity, object : ShareDialog.onClickback {
                        var tiktokBean = mData[index]
                        override fun onShare(flag: Int) {
                            when (flag) {
                                1 -> {
                                    // Flag 1 shares to WeChat and flag 2 to QQ, both using a web
                                    // link built from video_id, the cover image, the author's
                                    // nickname and the title.
                                    setShare(
                                        1,
                                        "http://share.videoapp.example/?video=" + tiktokBean.video_id,
                                        tiktokBean.coverImgUrl,
                                        tiktokBean.userInfo?.nickname,
                                        tiktokBean.title,
                                    )
                                }

                                2 -> {
                                    setShare(
                                        2,
                                        "http://share.videoapp.example/?video=" + tiktokBean.video_id,
                                        tiktokBean.coverImgUrl,
                                        tiktokBean.userInfo?.nickname,
                                        tiktokBean.title,
                                    )
                                }

                                // The post author's member_id is sent as both report_id and
                                // user_id, with type 3.
                                3 -> {
                                    //举报
                                    val reportIntent =
                                        Intent(activity, ReportContentActivity::class.java)
                                    reportIntent.putExtra(
                                        "report_id", tiktokBean.member_id!!
                                    )
                                    reportIntent.putExtra(
                                        "type", 3
                                    )
                                    reportIntent.putExtra(
                                        "user_id", tiktokBean.member_id!!
                                    )
                                    startActivity(reportIntent)

                                }

                                4 -> {


                                    // Adds the post author to the IM blacklist as a one-element
                                    // list.
                                    val memberIds = mutableListOf(
                                        tiktokBean.member_id!!
                                    )

                                    V2TIMManager.getFriendshipManager()
                                        .addToBlackList(
                                            memberIds,
                                            object : V2TIMValueCallback<List<V2TIMFriendOperationResult?>?> {

                                                // Both outcomes give feedback as a toast.
                                                override fun onError(code: Int, desc: String) {
                                                    ToastUtils.showShort(desc)

                                                }

                                                override fun onSuccess(result: List<V2TIMFriendOperationResult?>?) {
                                                    ToastUtils.showShort("设置成功")

                                                }

                                            })


                                }
                            }

                        }
                    }, false)
                    dialog.show()
                }
            }
        })
    }

    /**
     * Every branch sends limit 20 and the current page; only the same-city branch adds location,
     * and the attention branch sends no user id.
     */
    private fun requestData() {
        if (typeFlag == 0) {
            map["limit"] = "20"
            map["page"] = page.toString()
            map["listType"] = "同城"
            // With no cached location, Kotlin's toString on null sends the text "null" for
            // province and city.
            map["province"] = CacheUtil.getLocation()?.province.toString()
            map["city"] = CacheUtil.getLocation()?.city.toString()
            if (CacheUtil.isLogin() && CacheUtil.getUser() != null) {
                // A logged-in user sends their member id; otherwise "0" is sent.
                map["user_id"] = CacheUtil.getUser()!!.member_id.toString()
            } else {
                map["user_id"] = "0"
            }
            mVideoViewModel.getVideoList(map)
        } else if (typeFlag == 2) {
            map["limit"] = "20"
            map["page"] = page.toString()
            // Sends the cached user's hobby, or "null" if no user is cached.
            map["hobby"] = CacheUtil.getUser()?.hobby.toString()
            if (CacheUtil.isLogin() && CacheUtil.getUser() != null) {
                map["user_id"] = CacheUtil.getUser()!!.member_id.toString()
            } else {
                map["user_id"] = "0"
            }
            mVideoViewModel.getLikeVideoList(map)
        } else if (typeFlag == 1) {
            map["limit"] = "20"
            map["page"] = page.toString()
            mVideoViewModel.getAttentionVideoList(map)
        }
    }

    /**
     * Opts this fragment into EventBus so onEvent receives location updates.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Reloads when a location fix arrives while the list is still empty, so rows loaded earlier
     * are not dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: EventbusLocationFixedSuccessBean?) {
        if (eventBus != null) {
            if (mData.size == 0) {
                binding.refresh.autoRefresh()
            }
        }
    }

    /**
     * Builds one web share card and sends it to the platform chosen by flag; any other flag builds
     * the card but shares nothing.
     */
    fun setShare(
        flag: Int,
        url: String,
        face: String?,
        nikename: String?,
        content: String?
    ) {
        val image = UMImage(activity, face)
        val web = UMWeb(url)
        // The title wraps the nickname in a fixed Chinese phrase; a null nickname appears as
        // "null".
        web.title = "向你分享了$nikename" + "的视频"//标题
        web.setThumb(image)
        // The caption's @-user markup is converted and then flattened to plain text for the
        // description; the click lambdas are empty because the text is never shown as clickable.
        val editable: Editable? = AtUserHelper.toAtUser(
            Editable.Factory.getInstance().newEditable(
                content
            )
        )
        // If conversion returns null, the card has no description.
        if (editable != null) {
            web.setDescription(
                AtLabelHelper.parseAtUserLink(
                    AtUserHelper.parseAtUserLink(
                        editable,
                        requireActivity().getColor(R.color.black)
                    ) { text: String ->
                    },
                    requireActivity().getColor(R.color.black)
                ) { text: String ->
                }.toString())
        }
        when (flag) {
            1 -> {
                ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                    .setCallback(shareListener).share()
            }
            2 -> {
                ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                    .setCallback(shareListener).share()
            }
        }
    }

    /**
     * Every callback is empty, so the result of a share is ignored.
     */
    private val shareListener = object : UMShareListener {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        override fun onStart(platform: SHARE_MEDIA) {}

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        override fun onResult(platform: SHARE_MEDIA) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        override fun onError(
            platform: SHARE_MEDIA,
            t: Throwable
        ) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        override fun onCancel(platform: SHARE_MEDIA) {
        }
    }
}
