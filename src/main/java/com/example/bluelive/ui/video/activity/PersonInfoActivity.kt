/*
 * Shows a member's profile page: header details, follow and chat actions, and a paged list of that
 * member's videos and photos. initView reads the member id from the launch extras, starts the
 * profile, first-page list and visit requests, and wires the list adapter and the collapsing
 * header. initData then observes the view models, so the replies flow back through LiveData into
 * setPersonData, the video list and the like toggles. The profile entity stored by setPersonData
 * is shared by the click handlers, and a report-type request chain fills reportList for the report
 * sheet. Like taps are matched to their replies through a first-in, first-out queue of tapped
 * rows.
 */
package com.example.bluelive.ui.video.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cn.photobrowse.ImagePagerActivity
import com.example.bluelive.R
import com.example.bluelive.base.BaseSwiperBackActivity
import com.example.bluelive.databinding.FragmentOtherPersonDetailsBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ext.verifyingLogin
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.mine.ReportContentActivity
import com.example.bluelive.ui.mine.adapter.MineLikeAdapter
import com.example.bluelive.ui.mine.chat.TUIC2CChatActivity
import com.example.bluelive.ui.teamup.bean.ReportListItemBean
import com.example.bluelive.ui.teamup.viewmodel.TeamUpViewModel
import com.example.bluelive.ui.video.adapter.VideoPhotoListAdapter
import com.example.bluelive.ui.video.bean.TiktokBean
import com.example.bluelive.ui.video.bean.VideoFollowEventBus
import com.example.bluelive.ui.video.viewmodel.PersonaViewModel
import com.example.bluelive.ui.video.viewmodel.VideoViewModel
import com.example.bluelive.utils.ActionSheetDialogUtils
import com.example.bluelive.utils.GlideUtils
import com.example.bluelive.utils.RelativeDateHandler
import com.example.bluelive.widget.DensityUtil
import com.example.bluelive.widget.at_user_helper.AtLabelHelper
import com.example.bluelive.widget.at_user_helper.AtUserHelper
import com.example.bluelive.widget.likebutton.LikeButton
import com.google.android.material.appbar.AppBarLayout
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.util.Objects

class PersonInfoActivity : BaseSwiperBackActivity() {
    //正在点击评赞的position
    var zanIndex = -1
    /** Rows whose like request is in flight, oldest first: a like reply is for the oldest. */
    private val zanRows = ArrayList<TiktokBean>()
    /**
     * This is set only by setPersonData, so the chat, report and avatar taps do nothing until the
     * profile has loaded.
     */
    private lateinit var mInfo: MobileLoginEntity
    private val mVideoViewModel: VideoViewModel by viewModels()
    /**
     * Backing list shared with the list adapter and passed whole to the video pager. The list
     * observer appends rows to it, and it is cleared only when page 1 comes back empty.
     */
    private val mVideoList = arrayListOf<TiktokBean>()
    private var mMinelikeAdapter: MineLikeAdapter? = null
    private var mListVideoAdapter: VideoPhotoListAdapter? = null
    var member_id: String? = null
    private var mData: MutableList<String> = ArrayList()
    /**
     * Inflated on first access, so getContentView and every later binding use share one view tree.
     */
    private val binding by lazy {
        FragmentOtherPersonDetailsBinding.inflate(
            layoutInflater
        )
    }
    private val mPersonalViewModel: PersonaViewModel by viewModels()
    private var reportList: ArrayList<ReportListItemBean> = ArrayList()
    private val mTeamUpModel: TeamUpViewModel by viewModels()
    /**
     * Page of the video list, counting from 1. Only the load-more listener raises it, and the list
     * observer checks it against 1 to decide between finishing a refresh and finishing a
     * load-more.
     */
    private var page = 1
    override fun getContentView(): RelativeLayout = binding.root

    override fun initView(extras: Bundle?) {
        // If the extra is absent, toString() on the null string gives the text "null" rather than
        // Kotlin null, so the later !! on member_id does not throw.
        member_id = extras?.getString("member_id").toString()
        val map = HashMap<String, String>()
        map["member_id"] = member_id!!
        mPersonalViewModel.getMemberView(map)
        binding.rootLv.setPadding(0, 0, 0, 0)
        // If nobody is cached as logged in, the comparison is against null and the follow/chat row
        // stays visible. Viewing your own id hides that row and the more icon.
        if (member_id != CacheUtil.getUser()?.member_id) {
            binding.otherL.visibility = View.VISIBLE
        } else {
            binding.otherL.visibility = View.GONE
            binding.rightIcon.visibility = View.GONE
        }
        // The top bar starts fully transparent, and the offset listener below fades it in as the
        // header collapses.
        binding.topImage.alpha = 0F
        binding.chatTv.paint.style = Paint.Style.FILL_AND_STROKE;
        binding.chatTv.paint.strokeWidth = 1F;

        binding.attentionTv.paint.style = Paint.Style.FILL_AND_STROKE;
        binding.attentionTv.paint.strokeWidth = 1F;
        binding.appbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Alpha is the collapsed fraction of the header. For example, an offset of -150
                // with a scroll range of 600 gives 0.25.
                binding.topImage.alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange

                // Icons and status-bar style switch at a fixed 300 px of scroll, independently of
                // the alpha fade above.
                if (Math.abs(verticalOffset) > 300) {
                    immerse(true, false)
                    binding.topImage.visibility = View.VISIBLE
                    binding.backImgBlack.setImageResource(R.drawable.icon_back_black)
                    binding.rightIcon.setImageResource(R.mipmap.icon_more_black)
                    binding.nameTv.visibility = View.VISIBLE
                } else {
                    immerse(true, true)
                    binding.topImage.visibility = View.GONE
                    binding.backImgBlack.setImageResource(R.mipmap.icon_back_white)
                    binding.rightIcon.setImageResource(R.mipmap.icon_right_set)
                    binding.nameTv.visibility = View.GONE
                }
            }
        })
        binding.backImgBlack.setOnClickListener {
            finish()
        }
        binding.listRlv.layoutManager = LinearLayoutManager(this)
        mListVideoAdapter = VideoPhotoListAdapter(mVideoList, 2, false)
        // Change animations are turned off right after this, so the notifyItemChanged from a like
        // reply redraws the row without a cross-fade.
        binding.listRlv.adapter = mListVideoAdapter
        (Objects.requireNonNull(binding.listRlv.itemAnimator) as SimpleItemAnimator).supportsChangeAnimations =
            false
        mListVideoAdapter!!.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val type = mVideoList[position].type
            // Only type 0 opens the single-item photo screen. Any other type, including null,
            // opens the pager with the whole list and the tapped position.
            if (type != null && type == 0){
                val intent = Intent(this, PhotoDisplayActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("detailsBean", mVideoList[position])
                intent.putExtras(bundle)
                startActivity(intent)
            }else{
                val intent = Intent(this, PersonnVideoActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelableArrayList("videoList", mVideoList)
                bundle.putInt("position", position)
                bundle.putBoolean("isPerson",true)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
        mListVideoAdapter!!.addChildClickViewIds(R.id.zan_lv)
        mListVideoAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.zan_lv -> {
                    // This queues the tapped row, so the like observer knows which item to update
                    // when the reply arrives.
                    zanRows.add(mVideoList[position])
                    // The button animates straight away, before and regardless of the server
                    // reply.
                    val likeButton = view.findViewById<LikeButton>(R.id.is_like)
                    val likeMap = java.util.HashMap<String, String>()
                    likeMap["video_id"] = mVideoList[position].video_id.toString()
                    // invokeOnCompletion pops the head of the queue whenever the request job ends,
                    // whether by success, failure or cancellation. Matching therefore holds only
                    // while requests finish in the order they were sent.
                    mVideoViewModel.getVideoLike(likeMap).invokeOnCompletion { zanRows.removeAt(0) }
                    likeButton.onStartAnimal()
                }
            }
        }
        // The same map, still holding member_id from the profile request, gains the paging fields
        // here.
        map["limit"] = "10"
        map["page"] = page.toString()
        map["user_id"] = member_id!!
        mVideoViewModel.getVideoMyList(map)
        // The listener captures this map, so each load-more resends it with the next page number.
        // For example, page 1 becomes 2 on the first load-more.
        binding.refresh.setOnLoadMoreListener { map["page"] = (++page).toString(); mVideoViewModel.getVideoMyList(map) }
        val visitMap = HashMap<String, String>()
        visitMap["member_id"] = member_id!!
        // Separate request carrying only member_id, sent once per screen launch.
        mVideoViewModel.comfromMember(visitMap)
        // These four views are the ones handled in onClickView below.
        addDebouncingViews(binding.attentionTv, binding.chatLv,binding.rightIcon,binding.photoView)
    }

    /**
     * Builds a WeChat web-link share: the title names the author, the thumbnail comes from the
     * face URL, and the description is the content with its @-mention markup turned into plain
     * text.
     */
    fun setShare(url: String?, face: String?, nikename: String?, content: String?) {
        val image = UMImage(this, face)
        val web = UMWeb(url)
        web.title = "向你分享了" + nikename + "的视频"
        web.thumb = image
        // When toAtUser returns null, no description is set and the share goes out with only the
        // title and thumbnail.
        val atDraft = AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable(content))
        if (atDraft != null) {
            web.description = AtLabelHelper.parseAtUserLink(
                AtUserHelper.parseAtUserLink(atDraft, getColor(R.color.black)) { },
                getColor(R.color.black)
            ) { }.toString()
        }
        ShareAction(this)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .withMedia(web)
            .setCallback(shareListener)
            .share()
    }

    /**
     * Every callback is empty, so start, success, failure and cancel of a share all leave the
     * screen unchanged.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        override fun onResult(platform: SHARE_MEDIA?) {
        }

        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
        }
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.attention_tv -> {
                // Following requires a logged-in user. The result arrives through the isAttention
                // observer in initData.
                if(!verifyingLogin()) return
                val map = HashMap<String, String>()
                map["member_id"] = member_id!!
                mPersonalViewModel.setMemberAttention(map)
            }
            R.id.chat_lv -> {
                // Chat needs both a login and a loaded profile, because the chat id and name come
                // from mInfo.
                if(!verifyingLogin() || !::mInfo.isInitialized) return
                val intent = Intent(baseContext, TUIC2CChatActivity::class.java)
                val bundle = Bundle()
                bundle.putString("chatId", mInfo.member_id)
                bundle.putString("chatName", mInfo.nickname)
                bundle.putInt("chatType", 1)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.right_icon -> {
                if (!::mInfo.isInitialized) return
                // The member id is sent as both report_id and user_id, with type 2.
                val intent = Intent(baseContext, ReportContentActivity::class.java)
                intent.putExtra("report_id",  mInfo.member_id)
                intent.putExtra("type",  2)
                intent.putExtra("user_id",  mInfo.member_id)
                startActivity(intent)
            }
            R.id.photo_view -> {
                // Opens the image pager on a one-item list holding the avatar, and only when the
                // avatar is non-empty.
                if (::mInfo.isInitialized && mInfo.avatar != null && mInfo.avatar!!.isNotEmpty()){
                    val imgList=ArrayList<String>()
                    imgList.add(mInfo.avatar?:"")
                    val intent = Intent(baseContext, ImagePagerActivity::class.java)
                    intent.putStringArrayListExtra("image_urls", imgList)
                    intent.putExtra("image_index", 0)
                    startActivity(intent)
                }

            }
        }
    }

    override fun initData() {
        // Null values are skipped, so a failed profile load leaves the previous header on screen.
        mPersonalViewModel.userInfoBean.observe(this) {
            if (it != null) {
                setPersonData(it)
            }
        }
        // After a follow toggle, the profile is fetched again so the button text and counts
        // refresh through userInfoBean. The emitted id itself is not used.
        mPersonalViewModel.isAttention.observe(this) { id ->
            val map = HashMap<String, String>()
            map["member_id"] = member_id!!
            mPersonalViewModel.getMemberView(map)
            EventBus.getDefault().post(VideoFollowEventBus(true))
        }
        //会员
        mTeamUpModel.getReportType(HashMap())
        // Answers the report-type request sent just above. The id of the entry named 会员 is chosen,
        // with the last match winning and an empty string when none matches, and its report items
        // are then requested.
        mTeamUpModel.mReportTypeBean.observe(this) {
            var report_type_id = ""
            for (itemModel in it.list) {
                if (itemModel.cn_name.equals("会员")) report_type_id = itemModel.report_type_id
            }
            val map = HashMap<String?, String?>()
            map["report_type_id"] = report_type_id
            mTeamUpModel.getReportList(map)
        }
        mTeamUpModel.mReportListBean.observe(this) {
            // Replaced wholesale on each reply. This list feeds the titles and ids used by
            // selectType.
            reportList.clear()
            reportList.addAll(it.list)
        }
        mTeamUpModel.mReportAdd.observe(this) {
            ToastUtils.showShort("举报成功")
        }
        // On page 1 the refresh spinner is stopped and an empty result clears the list and shows
        // the empty state. Later pages only stop the load-more spinner.
        mVideoViewModel.mVideoMyListEntity.observe(this) {
                if (page == 1) {
                    binding.refresh.finishRefresh()
                    if (it.list.isNullOrEmpty()) {
                        mVideoList.clear()
                        mListVideoAdapter?.notifyDataSetChanged()
                        showEmpty()
                    } else {
                        showContent()
                    }
                } else {
                    binding.refresh.finishLoadMore()
                }
                // Rows are appended in server order after existing ones, and page 1 does not clear
                // the list when it is non-empty.
                if (!it.list.isNullOrEmpty()) {
                    for (detailsBean in it.list!!) {
                        mVideoList.add(
                            TiktokBean(
                                detailsBean.pic,
                                detailsBean.title,
                                detailsBean.attribute,
                                detailsBean.video,
                                detailsBean.video_id,
                                detailsBean.info,
                                detailsBean.member_id,
                                detailsBean.create_time,
                                detailsBean.userInfo,
                                detailsBean.isAttention,
                                detailsBean.isLike,
                                detailsBean.isCollect,
                                detailsBean.likeSum,
                                detailsBean.collectSum,
                                detailsBean.commentNum,
                                detailsBean.forwardNum,
                                detailsBean.type,
                                detailsBean.video_ad_field1,
                                detailsBean.video_ad_field2,
                                detailsBean.type,
                                detailsBean.distance
                            )
                        )
                        // The whole adapter is notified once per appended row.
                        mListVideoAdapter?.notifyDataSetChanged()
                    }
                }
        }
        //video 评赞
        mVideoViewModel.mVideoLikeEntity.observe(this) {
            // The row is looked up by identity in the current list, so appends made while the
            // request was in flight do not point the update at the wrong index.
            zanIndex = zanRows.firstOrNull()?.let { mVideoList.indexOf(it) } ?: -1
            // The local toggle runs only when the emitted value is null and the tapped row is
            // still present.
            if (it == null && zanIndex >= 0) {
                if (mVideoList[zanIndex].isLike == "0") {
                    mVideoList[zanIndex].isLike = "1"
                    // For example, isLike "0" with likeNum "12" becomes "1" and "13". The reverse
                    // branch decrements the count the same way.
                    mVideoList[zanIndex].likeNum = (mVideoList[zanIndex].likeNum!!.toInt() + 1).toString()
                } else {
                    mVideoList[zanIndex].isLike = "0"
                    mVideoList[zanIndex].likeNum = (mVideoList[zanIndex].likeNum!!.toInt() - 1).toString()
                }
                mListVideoAdapter?.notifyItemChanged(zanIndex, null)
            }
        }
    }

    /**
     * Fills the header from the profile entity and stores it in mInfo, which enables the chat,
     * report and avatar taps.
     */
    fun setPersonData(info: MobileLoginEntity) {
        mInfo = info
        binding.nikeName.text = info.nickname
        binding.nameTv.text = info.nickname
        if (info.myAttention != null) {
            binding.myattentionTv.text =
                if (info.myAttention!!.toDouble() > 10000) {
                    val divide = BigDecimal.valueOf(info.myAttention!!.toDouble() / 10000).setScale(
                        1,
                        BigDecimal.ROUND_DOWN
                    ).toDouble()
                    "${divide}万"
                } else {
                    info.myAttention
                }

        }
        // Same 万 formatting as the attention count.
        if (info.myFan != null) {
            binding.myFanTv.text =
                if (info.myFan!!.toDouble() > 10000) {
                    val divide = BigDecimal.valueOf(info.myFan!!.toDouble() / 10000).setScale(
                        1,
                        BigDecimal.ROUND_DOWN
                    ).toDouble()
                    "${divide}万"
                } else {
                    info.myFan
                }
        }
        // Same 万 formatting as the attention count.
        if (info.myLike != null) {
            binding.myLikeTv.text =
                if (info.myLike!!.toDouble() > 10000) {
                    val divide = BigDecimal.valueOf(info.myLike!!.toDouble() / 10000).setScale(
                        1,
                        BigDecimal.ROUND_DOWN
                    ).toDouble()
                    "${divide}万"
                } else {
                    info.myLike
                }
        }
        if (info.city == null) {
            binding.ipTv.text = "地区:未知"
        } else {
            binding.ipTv.text = "地区:" +info.city
        }
        val context: Context = this
        // Only "0" counts as not followed. Any other value shows 互关好友 when bothAttention is "1",
        // and 已关注 otherwise.
        if ("0" == info.isAttention) {
            binding.attentionTv.text = "关注"
            binding.attentionTv.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_mine_attention,
                0,
                0,
                0
            )
        } else {
            if ("1" == info.bothAttention) {
                binding.attentionTv.text = "互关好友"
            } else {
                binding.attentionTv.text = "已关注"
            }
            binding.attentionTv.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
        GlideUtils.loadCircleImage(context,info.avatar, binding.photoView)
        // The cover image is loaded only for a non-empty URL, so the layout's default cover
        // remains otherwise.
        if (info.user_bg != null && info.user_bg!!.isNotEmpty()) {
            GlideUtils.loadImage(context, info.user_bg, binding.coverImg)
        }
        // Joins age, height, weight and attribute with dots, using 其他 when the attribute is null.
        binding.attributeTv.text = "${
            info.age
        }.${
        info.height
        }.${info.weight}.${
        if (info.attribute != null) {
            info.attribute
        } else {
            "其他"
        }
        }"
        // The expandable signature view is set to one line with its width and suffix colours
        // before the text is supplied.
        if(info.sign!=null&&info.sign!!.isNotEmpty()){
            binding.signatureTv.initWidth(DensityUtil.getScreenWidth2(context))
            binding.signatureTv.maxLines = 1
            binding.signatureTv.setHasAnimation(false)
            binding.signatureTv.setCloseInNewLine(false)
            binding.signatureTv.openSuffixColor = resources.getColor(R.color.color_2697D5)
            binding.signatureTv.closeSuffixColor = resources.getColor(R.color.color_2697D5)

            binding.signatureTv.visibility = View.VISIBLE
            // Any exception while setting the text is swallowed, leaving the view visible but
            // without the new text.
            try {
                binding.signatureTv.setOriginalText(
                    info.sign.toString(),
                )
            }catch (e: Exception){
            }
        }else{
            binding.signatureTv.visibility = View.GONE
        }


        // For VIP members the distance shows 隐藏 and the name turns red. The coordinates are not
        // checked in that case.
        if(info.is_vip==1){
            binding.distanceTv.text = "隐藏"
            binding.nikeName.setTextColor(resources.getColor(R.color.red))
        }else{
            if(info.latitude!=null&&info.longitude!=null){
                // Kilometres are rounded down: two decimals when distanceNum is under 1000, one
                // decimal otherwise. For example, a quotient of 12.345 shows as "12.3 km".
                binding.distanceTv.text = BigDecimal.valueOf(info.distanceNum / 1000).setScale(if(info.distanceNum<1000) 2 else 1, BigDecimal.ROUND_DOWN).toDouble().toString() + " km"
            }else{
                binding.distanceTv.text = "未知"
            }
        }

        // A null update_time leaves the field unchanged. Otherwise it shows relative time only
        // when isVisibleTime allows it and is blank when it does not.
        if(info.update_time != null){
            if (RelativeDateHandler.isVisibleTime(info.update_time!!)) {
                binding.agoTimeTv.text = RelativeDateHandler.format(info.update_time!!)
            } else {
                binding.agoTimeTv.text = ""
            }
        }
    }

    /**
     * Shows the loaded report items as an action sheet. Picking one sends a report against this
     * member with that item's id and type id.
     */
    private fun selectType() {
        val itemCodes = arrayOfNulls<String>(reportList.size)
        val lastIndex: Int = reportList.size - 1
        var m = 0
        while (m <= lastIndex) {
            itemCodes[m] = reportList[m].title
            m++
        }
        // Titles are laid out in reportList order, so the tapped position indexes straight back
        // into reportList.
        val actionSheetDialog = ActionSheetDialogUtils.getActionSheetDialog(this, false, *itemCodes)
        actionSheetDialog!!.setOnOperItemClickL { parent, view, position, id ->
            val map = HashMap<String?, String?>()
            // The relation is the profile's member_id from the launch extras, not mInfo.
            map["relation_id"] = member_id!!
            map["report_item_id"] = reportList[position].report_item_id
            map["relation_type_id"] = reportList[position].report_type_id
            mTeamUpModel.reportAdd(map)
            actionSheetDialog.dismiss()
        }
    }
}
