/*
 * Shows the cached user's own posts as a paged list with pull-to-refresh and load-more, and lets
 * each row be opened, liked, bound or unbound, or deleted. Rows live in mVideoList, which the
 * adapter displays directly. requestData asks for one page and the mVideoMyListEntity observer
 * appends the reply, after a refresh has emptied the list. Like taps queue their row in zanRows,
 * and the like observer flips that row locally. Bind, unbind and delete go through
 * VideoPublisherViewModel, and their observers reload from the first page.
 */
package com.example.bluelive.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.databinding.ActivityMineDynamicsBinding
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

class MineDynamicsActivity : BaseActivity(), OnItemClickListener {


    private val binding by lazy {
        ActivityMineDynamicsBinding.inflate(layoutInflater)
    }
    private val mVideoViewModel: VideoViewModel by viewModels()
    /**
     * Both delegates use the default viewModels() key for the same class, so they resolve to one
     * VideoPublisherViewModel instance; mVideoUpdate and mDeleteVideo are observed on that same
     * object.
     */
    private val mVideoPublishViewModel: VideoPublisherViewModel by viewModels()
    private val mPublishVideoViewModel: VideoPublisherViewModel by viewModels()


    override fun getContentView(): LinearLayout {
        return binding.root
    }

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        binding.layoutTitle.titlebar.setTitle("动态").setLeftImageResource(R.drawable.icon_back_black)
            .setLeftClickListener {
                finish()
            }

        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        // The adapter holds mVideoList itself, so rows are changed in place and then notified,
        // never swapped for a new list.
        mMinelikeAdapter = VideoPhotoListAdapter(mVideoList, 1, true)
        binding.recyclerview.adapter = mMinelikeAdapter
        mMinelikeAdapter!!.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                LogUtils.e("@@@$position")
                val type = mVideoList[position].type
                // Type 0 sends just the tapped row to PhotoDisplayActivity; any other type, null
                // included, sends the whole list plus the tapped position to PersonnVideoActivity,
                // so tapping row 3 passes every row and position 3.
                if (type != null && type == 0) {
                    val intent = Intent(this@MineDynamicsActivity, PhotoDisplayActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("detailsBean", mVideoList[position])
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@MineDynamicsActivity, PersonnVideoActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("videoList", mVideoList)
                    bundle.putInt("position", position)
                    bundle.putBoolean("isPerson", true)
                    intent.putExtras(bundle)
                    startActivity(intent)

                }
            }
        })
        // Only these three child views report child clicks; the handler below branches on their
        // ids.
        mMinelikeAdapter?.addChildClickViewIds(
            R.id.tiktok_avatar,
            R.id.zan_lv,
            R.id.more_img
        )
        mMinelikeAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = mVideoList[position]
            if (view.id == R.id.tiktok_avatar) {
                val intent = Intent(this@MineDynamicsActivity, PersonInfoActivity::class.java)
                val bundle = Bundle()
                val bean = mVideoList[position]
                bundle.putString("member_id", bean.member_id.toString())
                intent.putExtras(bundle)
                // FLAG_ACTIVITY_SINGLE_TOP reuses PersonInfoActivity when it is already on top of
                // the stack instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            } else if (view.id == R.id.zan_lv) {
                // The row waits in zanRows until its like response; the mVideoLikeEntity observer
                // looks its index up then, as a refresh may have moved or dropped it.
                zanRows.add(mVideoList[position])

                val likeButton = view.findViewById<LikeButton>(R.id.is_like)
                val map: MutableMap<String, String> = HashMap()
                map["video_id"] = mVideoList[position].video_id.toString()
                // The completion handler drops the oldest queued row however the job ends
                // (success, failure or cancellation), keeping zanRows in step with the requests
                // still running.
                mVideoViewModel.getVideoLike(map).invokeOnCompletion { zanRows.removeAt(0) }
                // The button animates at once, before the server answers; the like state and count
                // change only in the mVideoLikeEntity observer.
                likeButton.onStartAnimal()
            } else if (view.id == R.id.more_img) {
                // The dialog reports the chosen action as an id: 4 toggles the bind attribute and
                // 5 asks for a delete; other ids do nothing here.
                VideoMineDialog(this@MineDynamicsActivity, data.attribute!!, 0, object : VideoMineDialog.onClickback {
                    override fun onShare(id: Int) {
                        if (id == 4) {
                            val attribute = data.attribute
                            // A row whose attribute is 1 is sent as unbind with attribute "0"; any
                            // other value, null included, is sent as bind with attribute "1".
                            val isBind = attribute != null && attribute == 1
                            if (isBind) {
                                val map: MutableMap<String, String> = HashMap()
                                map["video_id"] = data.video_id!!
                                map["attributeType"] = "unbind"
                                map["attribute"] = "0"
                                mVideoPublishViewModel.updateVideo(map)
                            } else {
                                val map: MutableMap<String, String> = HashMap()
                                map["video_id"] = data.video_id!!
                                map["attributeType"] = "bind"
                                map["attribute"] = "1"
                                mVideoPublishViewModel.updateVideo(map)
                            }

                        } else if (id == 5) {
                            // The listener reads dialogPopwindow only when a button is tapped,
                            // which happens after the assignment below, so the lateinit field is
                            // set by then.
                            val listener = View.OnClickListener { view1 ->
                                when (view1.id) {
                                    R.id.cancel_tv -> {
                                        dialogPopwindow.dismiss()
                                    }
                                    R.id.sure_tv -> {
                                        val map: MutableMap<String, String> = HashMap()
                                        map["video_ids"] = data.video_id!!
                                        // The mDeleteVideo observer reloads the list when the
                                        // delete result arrives.
                                        mPublishVideoViewModel.deleteVideo(map)
                                        dialogPopwindow.dismiss()
                                    }
                                    else -> {}
                                }
                            }
                            dialogPopwindow = DialogPopwindow(
                                this@MineDynamicsActivity,
                                listener,
                                "是否确定删除",
                                "取消",
                                "确定"
                            )
                            dialogPopwindow.showAtLocation(binding.rootLv, Gravity.CENTER, 0, 0)

                        }
                    }
                }).show()
            }

        }

    }

    /**
     * Holds the latest delete confirmation; each delete request replaces it.
     */
    lateinit var dialogPopwindow: DialogPopwindow

    override fun initData() {
        setLoadSir(binding.refresh)
        // autoRefresh starts the first load through the refresh listener below, just as a
        // pull-down would.
        binding.refresh.autoRefresh()
        showLoading()
        binding.refresh.setOnRefreshListener {
            // A refresh restarts at page 1 and empties the list first, so the rows the observer
            // appends replace the old ones instead of doubling them.
            page = 1
            mVideoList.clear()
            mMinelikeAdapter?.notifyDataSetChanged()
            requestData()
        }

        binding.refresh.setOnLoadMoreListener {
            // Load-more asks for the next page, and the observer appends its rows after the
            // existing ones.
            page++
            requestData()

        }
        mVideoViewModel.mVideoMyListEntity.observe(this, Observer { it ->
            if (page == 1) {
                binding.refresh.finishRefresh()
                // An empty first page clears any leftover rows and shows the empty state; an empty
                // later page adds nothing, and page stays advanced.
                if (it.list.isNullOrEmpty()){
                    mVideoList.clear()
                    mMinelikeAdapter?.notifyDataSetChanged()
                    showEmpty()
                }else{
                    showContent()
                }
            } else {
                binding.refresh.finishLoadMore()
            }
            if (!it.list.isNullOrEmpty()) {
                // Each entity is copied field by field into a TiktokBean in the constructor's
                // order, and the adapter is notified after every added row.
                for (videoEntity in it.list) {
                    mVideoList.add(
                        TiktokBean(
                            videoEntity.pic, videoEntity.title, videoEntity.attribute,
                            videoEntity.video, videoEntity.video_id, videoEntity.info,
                            videoEntity.member_id, videoEntity.create_time, videoEntity.userInfo,
                            videoEntity.isAttention, videoEntity.isLike, videoEntity.isCollect,
                            videoEntity.likeSum, videoEntity.collectSum, videoEntity.commentNum,
                            videoEntity.forwardNum, videoEntity.video_type,videoEntity.video_ad_field1
                            ,videoEntity.video_ad_field2,videoEntity.type,videoEntity.distance
                        )
                    )
                    mMinelikeAdapter?.notifyDataSetChanged()
                }
            }

        })

        mVideoViewModel.mVideoLikeEntity.observe(this) {
            // The like response is for the oldest row in zanRows, whose index is looked up again
            // (a row a refresh dropped is not flipped). The state is flipped locally rather than
            // read from the reply: for example, isLike "0" with likeNum "12" becomes "1" and "13".
            zanIndex = zanRows.firstOrNull()?.let { mVideoList.indexOf(it) } ?: -1
            if (zanIndex < 0) return@observe
            val isLike = mVideoList[zanIndex].isLike()
            if (isLike == "0") {
                mVideoList[zanIndex].setLike("1")
                // likeNum must hold a decimal integer string, since it is parsed with toInt and
                // written back as text.
                mVideoList[zanIndex].likeNum = (mVideoList[zanIndex].likeNum!!.toInt() + 1).toString()
            } else {
                mVideoList[zanIndex].setLike("0")
                mVideoList[zanIndex].likeNum = (mVideoList[zanIndex].likeNum!!.toInt() - 1).toString()
            }
            // Only the toggled row is rebound.
            mMinelikeAdapter?.notifyItemChanged(zanIndex)
        }

        mVideoPublishViewModel.mVideoUpdate.observe(this){
            // After a bind or unbind the list is reloaded from page 1, so rows show the server's
            // new attribute.
            ToastUtils.showShort("设置成功")
            binding.refresh.autoRefresh()
        }
        mPublishVideoViewModel.mDeleteVideo.observe(this){
            // The list is reloaded from page 1 after a delete reply, so the removed row is no
            // longer shown.
            binding.refresh.autoRefresh()
        }
    }





    /**
     * One map is reused by every page request; requestData overwrites all three keys each time.
     */
    private var map: MutableMap<String, String> = HashMap()
    /**
     * Page of the latest request, starting at 1; refresh resets it and load-more increments it.
     */
    private var page = 1
    private var mMinelikeAdapter: VideoPhotoListAdapter? = null
    private val mVideoList=ArrayList<TiktokBean>()
    // Position of the item whose like state is being toggled
    var zanIndex = -1
    /** Rows whose like request is in flight, oldest first: a like reply is for the oldest. */
    private val zanRows = ArrayList<TiktokBean>()
    fun requestData() {
        // Each request asks for 10 rows, so page 3 asks for the third block of ten.
        map["limit"] = 10.toString()
        map["page"] = page.toString()
        // With no cached user the ?. call yields null, and toString turns that into the text
        // "null", which is what gets sent.
        map["user_id"] = CacheUtil.getUser()?.member_id.toString()
        mVideoViewModel.getVideoMyList(map)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ActivityUtils.startActivity(MainActivity::class.java)
    }
}
