/*
 * Shows one image post passed in through the launching intent, with its author, counters, image
 * grid and a paged comment list. From here the viewer can like, collect, follow, comment or
 * report, and the owner can rebind or delete the post. initView reads the bean and asks
 * VideoViewModel for fresh post state; the mVideoEntity observer merges the returned flags and
 * counts into tiktokBean and calls setData, which draws the screen, builds the comment adapter and
 * requests comments. Every action sends a map of string parameters to a view model, and the
 * LiveData observers registered in initData apply each result. Comment likes and reply-list loads
 * depend on commentPositionClick and commentChildPosClick, which are set at tap time and read when
 * the response arrives.
 */
package com.example.bluelive.ui.video.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.cn.photobrowse.ImagePagerActivity
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.base.eventViewModel
import com.example.bluelive.databinding.ActivityPhotoDisplayBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ext.isDiseaseAccount
import com.example.bluelive.ext.verifyingLogin
import com.example.bluelive.popup.DialogPopwindow
import com.example.bluelive.popup.VideoMineDialog
import com.example.bluelive.ui.comment.adapter.CommentsAdapter
import com.example.bluelive.ui.comment.bean.CommentList
import com.example.bluelive.ui.comment.viewmodel.CommentChildViewModel
import com.example.bluelive.ui.comment.viewmodel.CommentViewModel
import com.example.bluelive.ui.mine.ReportContentActivity
import com.example.bluelive.ui.video.adapter.PhotoListAdapter
import com.example.bluelive.ui.video.bean.TiktokBean
import com.example.bluelive.ui.video.viewmodel.PersonaViewModel
import com.example.bluelive.ui.video.viewmodel.VideoViewModel
import com.example.bluelive.ui.videorecord.viewmodel.VideoPublisherViewModel
import com.example.bluelive.utils.GlideUtils
import com.example.bluelive.utils.RelativeDateHandler
import com.example.bluelive.widget.dialog.InputTextMsg2Dialog
import com.example.bluelive.widget.likebutton.LikeButton

class PhotoDisplayActivity : BaseActivity() {
    /**
     * Inflated on first access; getContentView returns its root as the content view.
     */
    private val binding: ActivityPhotoDisplayBinding by lazy {
        ActivityPhotoDisplayBinding.inflate(layoutInflater)
    }
    override fun getContentView(): ConstraintLayout {
        return binding.root
    }

    /**
     * Set in initView from the intent extras and updated in place by the observers; any read
     * before initView runs throws because it is lateinit.
     */
    lateinit var tiktokBean:TiktokBean
    /**
     * Assigned only when the delete confirmation is built, and read only by that popup's own
     * button listener, so it is set whenever it is used.
     */
    lateinit var dialogPopwindow: DialogPopwindow

    private val mCommentViewModel: CommentViewModel by viewModels();
    private val mCommentChildViewModel: CommentChildViewModel by viewModels();
    private val mPersonalViewModel: PersonaViewModel by viewModels()
    private val mVideoViewModel: VideoViewModel by viewModels()
    /**
     * This field and mPublishVideoViewModel request the same class from the activity's
     * ViewModelStore with the default key, so both delegates yield one shared instance.
     */
    private val mVideoPublishViewModel: VideoPublisherViewModel by viewModels()
    private val mPublishVideoViewModel: VideoPublisherViewModel by viewModels()

    /**
     * Created only in setData, which runs after every post refresh, so each refresh replaces the
     * adapter and its listeners with new ones.
     */
    private lateinit var commentsAdapter: CommentsAdapter
    /**
     * Index into mCommentList of the comment whose like or reply-list request is pending. The
     * matching observer reads it when the response arrives, so a second tap before then redirects
     * the update to the newer row.
     */
    var commentPositionClick=0
    /**
     * Backing list for commentsAdapter; the observers edit it and then call a notify method.
     */
    val mCommentList: MutableList<CommentList> = ArrayList()

    override fun initView(extras: Bundle?) {
        overridePendingTransition(R.anim.in_from_left,R.anim.out_ro_right)
        immerse(true,false)

        // The launching intent must carry a parcelable under "detailsBean", or the !! throws and
        // the activity fails to start. The bean also supplies the video_id used by every request.
        tiktokBean = extras?.getParcelable("detailsBean")!!
        // Starts the refresh whose response, handled in initData, fills the screen through
        // setData.
        getRefreshVideo()
        // Taps on these views reach onClickView below.
        addDebouncingViews(
            binding.backImg,
            binding.commentTv,
            binding.followTv,
            binding.likeLv,
            binding.collectImg,
            binding.moreImg,
            binding.photoImg
        )
    }

    /**
     * Renders tiktokBean into the views and rebuilds the comment list UI. It is called from the
     * mVideoEntity observer after each refresh, so it runs again after every collect or follow
     * change.
     */
    fun setData() {
        tiktokBean.apply {
            binding.nikeNameTv.text=userInfo?.nickname
            GlideUtils.loadImage(this@PhotoDisplayActivity, userInfo?.avatar,binding.photoImg)
            binding.collectTv.text=collectSum.toString()
            binding.likeTv.text=likeNum.toString()
            binding.commentNumTv.text=commentNum.toString()

            // Follow state is a string flag: "0" shows the red follow label, and any other value
            // shows the grey followed label. The like and collect buttons below follow the same
            // "0" rule.
            if (isAttention()=="0"){
                binding.followTv.text = "关注"
                resources?.getColor(R.color.red)?.let { binding.followTv.setTextColor(it) }
                binding.followTv.setBackgroundResource(R.drawable.photo_red_bg)
            }else{
                binding.followTv.text = "已关注"
                resources?.getColor(R.color.color_999999)?.let { binding.followTv.setTextColor(it) }
                binding.followTv.setBackgroundResource(R.drawable.photo_gray_bg)

            }
            if (tiktokBean.isLike()=="0"){
                binding.likeImg.setLiked(false)
            }else{
                binding.likeImg.setLiked(true)
            }
            if (tiktokBean.isCollect()=="0"){
                binding.collectImg.setLiked(false)
            }else{
                binding.collectImg.setLiked(true)
            }
            binding.contentTv.text=title

            // Null or empty URL text hides the grid. Otherwise the text is split on commas with
            // blanks dropped, so "a.jpg,,b.jpg," gives two URLs.
            videoDownloadUrl?.let { videoDownloadUrl ->
                if (videoDownloadUrl.isNotEmpty()) {
                    var listImgs: List<String>

                    listImgs = videoDownloadUrl!!.split(",").filter { it.isNotEmpty() }

                    val photoAdapter = PhotoListAdapter(listImgs as MutableList<String>)

                    // 设置布局管理器
                    if (listImgs.size == 3) {
                        // Exactly three images get three columns; any other count, such as one,
                        // two or four, uses two columns.
                        binding.photoRlv.layoutManager = GridLayoutManager(this@PhotoDisplayActivity, 3)
                    } else {
                        binding.photoRlv.layoutManager = GridLayoutManager(this@PhotoDisplayActivity, 2)
                    }

                    binding.photoRlv.adapter = photoAdapter

                    // 设置点击事件
                    photoAdapter.setOnItemClickListener { adapter, view, position ->
                        val intent = Intent(this@PhotoDisplayActivity, ImagePagerActivity::class.java)
                        // With a single image, that one entry is passed as a new one-URL list.
                        if (listImgs.size == 1) {
                            val list = ArrayList<String>()
                            list.add(listImgs[0])
                            intent.putStringArrayListExtra("image_urls", list)
                        } else {
                            // With several images, the whole list is passed to the pager.
                            intent.putStringArrayListExtra("image_urls", listImgs as ArrayList<String>?)
                        }
                        // The tapped position becomes the pager's start index.
                        intent.putExtra("image_index", position)
                        startActivity(intent)
                    }
                } else {
                    // 没有图片时隐藏图片列表
                    binding.photoRlv.visibility = View.GONE
                }
            } ?: run {
                // 没有图片时隐藏图片列表
                binding.photoRlv.visibility = View.GONE
            }
            binding.commentRlv.layoutManager = LinearLayoutManager(this@PhotoDisplayActivity)
            // Builds a fresh adapter over the shared mCommentList each time setData runs.
            commentsAdapter = CommentsAdapter(mCommentList)

            binding.commentRlv.adapter = commentsAdapter

            // create_time must hold a whole-number string; a null or non-numeric value throws
            // here.
            binding.timeTv.text=RelativeDateHandler.format(create_time!!.toLong()).toString()



            setLoadSir(binding.commentRlv)
            // Asks for the current page; the mCommentListEntity observer writes the response into
            // mCommentList.
            requestCommentList()
            // The listener wiring must come after the adapter is created above, because it targets
            // the new commentsAdapter.
            setCommentAdapter()
        }


    }
    /**
     * Routes taps on three child views of each comment row, plus the adapter's nested-reply
     * callbacks. Like taps store the parent and reply indices that the mCommentLike observer needs
     * later.
     */
    fun setCommentAdapter() {
        commentsAdapter.addChildClickViewIds(
            R.id.comment_childNum,
            R.id.comment_reply,
            R.id.comment_is_like
        )
        commentsAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Loads the first 20 replies of the tapped comment, using its id as pid. The
                // response replaces that comment's reply list at commentPositionClick.
                if (view.id == R.id.comment_childNum) {
                    commentPositionClick = position
                    val id = mCommentList.get(position).id
                    val map = HashMap<String, String>()
                    map["limit"] = "20"
                    map["page"] = "1"
                    map["pid"] = id
                    // Logged-out viewers send "0" as user_id.
                    if (CacheUtil.isLogin() && CacheUtil.getUser() != null) {
                        map["user_id"] = CacheUtil.getUser()?.member_id.toString()
                    } else {
                        map["user_id"] = "0"
                    }
                    mCommentChildViewModel.getCommentChildList(map)
                } else if (view.id == R.id.comment_reply) {
                    // Opens the reply dialog bound to this comment's index.
                    initInputTextMsgDialog(position)
                } else if (view.id == R.id.comment_is_like) {
                    // Stops when verifyingLogin returns false; otherwise the member_id!! below
                    // expects a cached user with an id.
                    if(!verifyingLogin(this@PhotoDisplayActivity)) return
                    val likeButton = view.findViewById<LikeButton>(R.id.comment_is_like)
                    // The animation starts before the server answers; the counters change only in
                    // the observer.
                    likeButton.onStartAnimal()

                    // -1 marks a like on a top-level comment, which is the branch the mCommentLike
                    // observer checks for.
                    commentChildPosClick=-1
                    commentPositionClick = position
                    val map = HashMap<String, String>()
                    map["user_id"] = CacheUtil.getUser()?.member_id!!
                    map["comment_id"] = mCommentList.get(position).id
                    mCommentViewModel.getCommentLike(map)
                }
            }
        })
        commentsAdapter.setChildListener(object : CommentsAdapter.childClickInterface{
            // For reply likes, both indices are stored. For example, a like on reply 2 of comment
            // 0 sets commentChildPosClick to 2 and commentPositionClick to 0, and the liked id is
            // read from mCommentList[0].list[2].
            override fun onChildLike(childPos: Int,view: LikeButton, parentPos: Int,commentId:String) {
                if(!verifyingLogin(this@PhotoDisplayActivity)) return
                view.onStartAnimal()
                commentChildPosClick=childPos
                commentPositionClick = parentPos
                val map = HashMap<String, String>()
                map["user_id"] = CacheUtil.getUser()?.member_id!!
                map["comment_id"] = mCommentList.get(parentPos).list.get(childPos).id
                mCommentViewModel.getCommentLike(map)
            }

            override fun onChildReply(childPos: Int, parentPos: Int,commentId:String) {
                // Replying to a reply opens the same dialog as replying to the parent, keyed by
                // the parent index only.
                initInputTextMsgDialog(parentPos)
            }

            override fun onChildPhoto( memberId:String,status: String, is_prohibit: String) {
                if(!verifyingLogin(this@PhotoDisplayActivity)) return
                // Profiles for which isDiseaseAccount returns true are not opened.
                if (isDiseaseAccount(status, is_prohibit)) {
                    return
                }
                val intent =
                    Intent(this@PhotoDisplayActivity, PersonInfoActivity::class.java)
                val bundle = Bundle()
                bundle.putString("member_id", memberId)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onChildDelete(commentId: String) {
                // Opens the report screen with type 4, sending the comment id as both report_id
                // and user_id.
                val intent =
                    Intent(this@PhotoDisplayActivity, ReportContentActivity::class.java)
                intent.putExtra("report_id", commentId)
                intent.putExtra("type", 4)
                intent.putExtra("user_id", commentId)
                startActivity(intent)
            }

        })


    }
    /**
     * Registers the LiveData observers; each one ties a kind of request to its UI update.
     */
    override fun initData() {
        mCommentViewModel.mCommentListEntity.observe(this) {
            // Page 1 replaces the list and switches to the empty or content state; any other page
            // only appends.
            if (page == 1) {
                mCommentList.clear()
                if (it.list.isNullOrEmpty()) {
                    showEmpty()
                } else {
                    showContent()
                }
            }
            if (!it.list.isNullOrEmpty()) {
                mCommentList.addAll(it.list)
            }

            // Uses a full refresh because the list may have been cleared.
            commentsAdapter.notifyDataSetChanged()
        }
        mVideoViewModel.mVideoLikeEntity.observe(this) {
            // The toggle runs only when the emitted value is null. It flips the local flag and
            // moves likeNum by one, so like "0" with likeNum "10" becomes "1" and "11".
            if (it==null){
                if(tiktokBean.isLike()=="0"){
                    tiktokBean.setLike("1");
                    tiktokBean.likeNum = "${tiktokBean.likeNum?.toInt()?.plus(1)}"
                    binding.likeTv.text = tiktokBean.likeNum
                }else{
                    tiktokBean.setLike("0");
                    tiktokBean.likeNum = "${tiktokBean.likeNum?.toInt()?.minus(1)}"
                    binding.likeTv.text = tiktokBean.likeNum
                }
            }
        }
        mVideoViewModel.mVideoCollectEntity.observe(this) {
            // A collect result re-fetches the post instead of flipping the state locally, and
            // raises the shared collectEvent flag.
            if (it==null){
                getRefreshVideo()
                eventViewModel.collectEvent.value = true
            }
        }
        mCommentViewModel.mCommentAddEntity.observe(this) {
            // After a new comment, reloads from page 1 so that the comment appears.
            page = 1
            requestCommentList()
        }

        mCommentChildViewModel.mCommentChildListEntity.observe(this) {
            // An empty reply page leaves the existing replies in place; the row is redrawn either
            // way.
            if (!it.list.isNullOrEmpty()) {
                mCommentList.get(commentPositionClick).list = it.list as ArrayList<CommentList>
            }
            commentsAdapter.notifyItemChanged(commentPositionClick)
        }
        mCommentViewModel.mCommentLike.observe(this) {
            // commentChildPosClick below 0 means a top-level comment; otherwise it is the reply
            // index inside the parent. Both branches flip "0" to "1" with likeSum + 1, or flip
            // back with - 1, so "1" with "5" becomes "0" with "4".
            if (commentChildPosClick<0){
                if (mCommentList.get(commentPositionClick).isLike == "0") {
                    mCommentList.get(commentPositionClick).setLike("1")
                    val likeSum = mCommentList.get(commentPositionClick).likeSum.toInt() + 1
                    mCommentList.get(commentPositionClick).likeSum = likeSum.toString()
                } else {
                    mCommentList.get(commentPositionClick).setLike("0")
                    val likeSum =
                        mCommentList.get(commentPositionClick).likeSum.toInt() - 1
                    mCommentList.get(commentPositionClick).likeSum = likeSum.toString()
                }
            }else{
                if (mCommentList.get(commentPositionClick).list.get(commentChildPosClick).isLike == "0") {
                    mCommentList.get(commentPositionClick).list.get(commentChildPosClick).setLike("1")
                    val likeSum = mCommentList.get(commentPositionClick).list.get(commentChildPosClick).likeSum.toInt() + 1
                    mCommentList.get(commentPositionClick).list.get(commentChildPosClick).likeSum = likeSum.toString()
                } else {
                    mCommentList.get(commentPositionClick).list.get(commentChildPosClick).setLike("0")
                    val likeSum =
                        mCommentList.get(commentPositionClick).list.get(commentChildPosClick).likeSum.toInt() - 1
                    mCommentList.get(commentPositionClick).list.get(commentChildPosClick).likeSum = likeSum.toString()
                }
            }

            // Redraws the parent row, which also shows its replies.
            commentsAdapter.notifyItemChanged(commentPositionClick)
        }
        mPersonalViewModel.isAttention.observe(this) {
            // A follow change re-fetches the post, which repaints the follow label through
            // setData.
            getRefreshVideo()
        }
        mVideoViewModel.mVideoEntity.observe(this) {
            // Merges only the flags and counts from the refreshed entity; the rest of tiktokBean
            // keeps the values it was passed with.
            tiktokBean.setLike(it.isLike());
            tiktokBean.setCollect(it.isCollect());
            tiktokBean.setAttention(it.isAttention());

            tiktokBean.likeNum = it.likeSum
            tiktokBean.collectSum = it.collectSum
            tiktokBean.commentNum = it.commentNum
            setData()
        }
        // A bind or unbind result shows a toast and raises publishVideoEvent.
        mVideoPublishViewModel.mVideoUpdate.observe(this) {
            ToastUtils.showShort("设置成功")
            eventViewModel.publishVideoEvent.value = true
        }
        mPublishVideoViewModel.mDeleteVideo.observe(this) {
            // After deletion, raises the event and closes the screen because the post no longer
            // exists.
            eventViewModel.publishVideoEvent.value = true
            finish()
        }

    }

    /**
     * Page number sent with comment list requests; it is only ever set to 1 in this class.
     */
    var page=1
    /**
     * Holds -1 when the pending comment like targets a top-level comment; otherwise it is the
     * reply index inside the comment at commentPositionClick.
     */
    var commentChildPosClick=-1
    /**
     * Requests 20 comments of this post for the current page; logged-out viewers send user_id "0".
     */
    fun requestCommentList() {
        val map = HashMap<String, String>()
        map["limit"] = "20"
        map["page"] = page.toString()
        map["video_id"] = tiktokBean.video_id.toString()
        if (CacheUtil.isLogin()&&CacheUtil.getUser()!=null){
            map["user_id"] = CacheUtil.getUser()?.member_id.toString()
        }else{
            map["user_id"] = "0"
        }
        mCommentViewModel.getCommentList(map)
    }
    /**
     * Requests the post's current like, collect and follow flags and counts. When no user is
     * cached, toString on the null id sends the text "null".
     */
    fun getRefreshVideo(){
        val map = HashMap<String, String>()
        map["video_id"] = tiktokBean.video_id.toString()
        map["member_id"] = CacheUtil.getUser()?.member_id.toString()
        mVideoViewModel.getRefreshVideo(map)
    }
    /**
     * Builds a new reply dialog on every call, since dismissInputDialog clears the old one first;
     * this way the send listener always holds the current position. comment_tv passes -1, and
     * comment rows pass their own index.
     */
    private fun initInputTextMsgDialog(position: Int) {
        if(!verifyingLogin(this)) return
        dismissInputDialog()
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = InputTextMsg2Dialog(
                this,
                R.style.dialog_center
            )
            inputTextMsgDialog!!.setmOnTextSendListener(TextSendListener(position,this))
        }
        showInputTextMsgDialog()
    }

    private fun showInputTextMsgDialog() {
        inputTextMsgDialog?.show()
    }

    /**
     * Dismisses the dialog if it is showing, cancels it and drops the reference, so the next open
     * creates a fresh one.
     */
    private fun dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog!!.isShowing) {
                inputTextMsgDialog!!.dismiss()
            }
            inputTextMsgDialog!!.cancel()
            inputTextMsgDialog = null
        }
    }
    private var inputTextMsgDialog: InputTextMsg2Dialog? = null

    override fun onClickView(v: View?) {
        when (v?.id){
            R.id.photo_img->{
                val intent =
                    Intent(this@PhotoDisplayActivity, PersonInfoActivity::class.java)
                val bundle = Bundle()
                bundle.putString("member_id", tiktokBean.member_id)
                intent.putExtras(bundle)
                // SINGLE_TOP reuses a profile screen already at the top of the task instead of
                // stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
            R.id.back_img->{
                finish()
            }
            R.id.comment_tv->{
                initInputTextMsgDialog(-1)
            }
            R.id.follow_tv->{
                val map = HashMap<String, String>()
                // member_id must be non-null or the !! throws; the result arrives through
                // isAttention.
                map["member_id"] = tiktokBean.member_id!!
                mPersonalViewModel.setMemberAttention(map)
            }
            R.id.like_lv->{
                val map = HashMap<String, String>()
                map["video_id"] = tiktokBean.video_id.toString()
                // Sent with only the video id. The animation starts at once, while the counts wait
                // for mVideoLikeEntity.
                mVideoViewModel.getVideoLike(map)
                binding.likeImg.onStartAnimal()
            }
            R.id.collect_img->{
                val map = HashMap<String, String>()
                map["video_id"] = tiktokBean.video_id.toString()
                mVideoViewModel.getVideoCollect(map)
                binding.collectImg.onStartAnimal()
            }
            R.id.more_img->{
                // userInfo must be present, or !! throws. The owner gets the edit menu, and anyone
                // else, a logged-out viewer included, goes to reporting.
                if (tiktokBean.userInfo!!.member_id==CacheUtil.getUser()?.member_id){
                    tiktokBean?.let {
                        // attribute must be set, or the !! throws. In the owner's menu, pos 4
                        // toggles binding and pos 5 asks to delete.
                        VideoMineDialog(this,
                            it.attribute!!, 0,
                            object : VideoMineDialog.onClickback {
                                override fun onShare(pos: Int) {
                                    if (pos == 4) {
                                        // 切换关联状态
                                        if (tiktokBean?.attribute == 1) {
                                            val map = HashMap<String, String>()
                                            map["video_id"] = tiktokBean?.video_id!!
                                            map["attributeType"] = "unbind"
                                            map["attribute"] = "0"
                                            mVideoPublishViewModel.updateVideo(map)
                                        } else {
                                            val map = HashMap<String, String>()
                                            map["video_id"] = tiktokBean?.video_id!!
                                            map["attributeType"] = "bind"
                                            map["attribute"] = "1"
                                            mVideoPublishViewModel.updateVideo(map)
                                        }
                                    } else if (pos == 5) {
                                        val onClickListener =
                                            View.OnClickListener { view ->
                                                when (view?.id) {
                                                    R.id.cancel_tv -> {
                                                        dialogPopwindow.dismiss()
                                                    }

                                                    R.id.sure_tv -> {
                                                        val map = HashMap<String, String>()
                                                        // Confirming sends the id as video_ids; the
                                                        // mDeleteVideo observer then closes the screen.
                                                        map["video_ids"] = tiktokBean?.video_id!!
                                                        mPublishVideoViewModel.deleteVideo(map)
                                                        dialogPopwindow.dismiss()
                                                    }
                                                }
                                            }
                                        dialogPopwindow = DialogPopwindow(
                                            this@PhotoDisplayActivity,
                                            onClickListener,
                                            "是否确定删除",
                                            "取消",
                                            "确定"
                                        )
                                        dialogPopwindow.showAtLocation(
                                            binding.rootLv, Gravity.CENTER,
                                            0, 0
                                        )
                                    }
                                }
                            }).show()
                    }
                }else{
                    val intent =
                        Intent(this, ReportContentActivity::class.java)
                    // Reports with type 2, sending the author's member id as both report_id and
                    // user_id.
                    intent.putExtra("report_id", tiktokBean.userInfo!!.member_id)
                    intent.putExtra("type", 2)
                    intent.putExtra("user_id", tiktokBean.userInfo!!.member_id)
                    startActivity(intent)
                }
            }
        }
    }
    /**
     * Sends a new comment with msg as content and id as pid, plus the post id and the member id
     * taken from userInfo. The mCommentAddEntity observer then reloads page 1.
     */
    fun addComment(msg:String, id: String) {
        Log.e("addComment", msg + "*****")
        val map = java.util.HashMap<String, String>()
        map["video_id"] = tiktokBean.video_id.toString()
        map["member_id"] = tiktokBean.userInfo?.member_id.toString()
        map["content"] = msg
        map["pid"] = id
        mCommentViewModel.getCommentAdd(map)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
