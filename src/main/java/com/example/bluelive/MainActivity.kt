/*
 * Hosts the four bottom tabs as fragments kept alive in fl_container, and runs a post's upload in
 * the background. selectTab hides every tagged tab fragment and then shows or adds the chosen one,
 * so each tab is created once and keeps its state. An upload is a chain of LiveData answers:
 * onReleasePublisher sends the video, the fileUploadBean observer sends the cover once the video's
 * URL arrives, and publish then posts the form. endUpload closes the progress card on the publish
 * answer or on any failure, while release and videoUrl carry the chain's state between these
 * callbacks.
 */
package com.example.bluelive

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.base.eventViewModel
import com.example.bluelive.databinding.ActivityMainBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ext.verifyingLogin
import com.example.bluelive.ui.aliyun.Constant
import com.example.bluelive.ui.mine.MineFragment
import com.example.bluelive.ui.mine.chat.ConversationListFragment
import com.example.bluelive.ui.mine.viewmodel.PersonInfoViewModel
import com.example.bluelive.ui.starsociety.StarSocietyFragment
import com.example.bluelive.ui.video.fragment.VideoThreeFragment
import com.example.bluelive.ui.videorecord.bean.ReleasePublisherEventBus
import com.example.bluelive.ui.videorecord.viewmodel.VideoPublisherViewModel
import com.example.bluelive.utils.GlideUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Launcher: four bottom tabs over fl_container, and the background upload of a video post handed
 * over by PhotoPublisherActivity through ReleasePublisherEventBus.
 */
class MainActivity : BaseActivity() {
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Order matters: a tab's position here is its index in selectTab and newTab, in the labels set
     * by initView, and in the "tab" tags.
     */
    private val tabs by lazy { listOf(binding.video, binding.StarSociety, binding.message, binding.mine) }
    private val mPersonInfoViewModel: PersonInfoViewModel by viewModels()
    private val mVideoPublisherViewModel: VideoPublisherViewModel by viewModels()

    /** The post being uploaded, and its video URL once that upload has answered. */
    private var release: ReleasePublisherEventBus? = null
    /**
     * Null means the next upload answer is the video's URL; once set, the next answer is the
     * cover's.
     */
    private var videoUrl: String? = null

    override fun getContentView(): ConstraintLayout = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, because that call already runs initView and initData; it is
        // set back only after super.onDestroy has finished.
        Constant.isQuitFlag = false
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Constant.isQuitFlag = true
    }

    override fun isRegisterEventBus() = true

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        listOf("视频", "星社", "消息", "我的").forEachIndexed { i, s -> tabs[i].setText(s) }
        binding.msgTotalUnread.visibility = View.GONE
        binding.layoutUploadVide.visibility = View.GONE
        addDebouncingViews(*tabs.toTypedArray())
        selectTab(0)
    }

    override fun initData() {
        // positionFlag replays no earlier value, so only a grant made after this point asks the
        // video tab for location again.
        eventViewModel.positionFlag.observeInActivity(this) { if (it == true) videoFragment()?.locationPermission() }
        // This finds the fragment because selectTab(0) in initView committed tab0 synchronously.
        videoFragment()?.locationPermission()
        // Video first, then its cover: the first answer is the video URL, the second the cover's.
        mPersonInfoViewModel.fileUploadBean.observe(this) { url ->
            val event = release ?: return@observe
            // Example: the video answers with URL A, so videoUrl becomes A and the cover is sent;
            // the cover's answer B then publishes with video A and cover B.
            if (videoUrl == null) {
                videoUrl = url
                binding.circleProgress.setProgress(50)
                upload(event.pic)
            } else {
                binding.circleProgress.setProgress(80)
                publish(event, videoUrl!!, url)
            }
        }
        // A failed file upload ends the whole post; any later upload answer is ignored because
        // release is then null.
        mPersonInfoViewModel.fileFailBean.observe(this) { endUpload(false) }
        mVideoPublisherViewModel.mPublishVideo.observe(this) { endUpload(true) }
        mVideoPublisherViewModel.mPublishFailVideo.observe(this) { endUpload(false) }
    }

    override fun onClickView(v: View?) {
        // A view that is not a tab gives -1 and is ignored.
        val index = tabs.indexOf(v)
        // Messages and the own profile need a member; verifyingLogin opens the login otherwise.
        if (index < 0 || (index >= 2 && !verifyingLogin())) return
        selectTab(index)
    }

    private fun videoFragment() = supportFragmentManager.findFragmentByTag("tab0") as? VideoThreeFragment

    private fun selectTab(index: Int) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        fm.fragments.filter { it.tag?.startsWith("tab") == true }.forEach { ft.hide(it) }
        val shown = fm.findFragmentByTag("tab$index")
        // An existing tab is shown again rather than recreated, so it keeps its state; a new one
        // is tagged tab0 to tab3 so later lookups find it.
        if (shown != null) ft.show(shown) else ft.add(R.id.fl_container, newTab(index), "tab$index")
        // Runs at once, so the tab can be found right after, and does not throw if the state was
        // already saved.
        ft.commitNowAllowingStateLoss()
        tabs.forEachIndexed { i, tab -> tab.setTabSelected(i == index) }
    }

    private fun newTab(index: Int): Fragment = when (index) {
        0 -> VideoThreeFragment()
        1 -> StarSocietyFragment()
        2 -> ConversationListFragment()
        else -> MineFragment()
    }

    /**
     * Delivered on the main thread because the handler changes views and starts the
     * LiveData-driven requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReleasePublisher(event: ReleasePublisherEventBus) {
        release = event
        // Resetting here makes the first answer for this post count as the video's URL.
        videoUrl = null
        binding.layoutUploadVide.visibility = View.VISIBLE
        binding.circleProgress.setProgress(10)
        GlideUtils.loadImage(this, event.pic, binding.uploadFaceImg)
        upload(event.video)
    }

    private fun upload(path: String) {
        val file = File(path)
        // A one-part multipart form: the field "file" carries the file's name and its bytes as
        // application/octet-stream.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
            "file", file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        ).build()
        mPersonInfoViewModel.fileUpload(body)
    }

    /** The keys of PhotoPublisherActivity.subData, with type "1" (video). */
    private fun publish(event: ReleasePublisherEventBus, video: String, pic: String) {
        // With no cached location or user, the string templates give the text "null" for those
        // fields.
        val location = CacheUtil.getLocation()
        val map: MutableMap<String, String> = hashMapOf(
            "title" to event.title, "info" to event.faceInt, "video" to video, "pic" to pic,
            "longitude" to "${location?.longitude}", "latitude" to "${location?.latitude}",
            "province" to "${location?.province}", "city" to "${location?.city}",
            "member_id" to "${CacheUtil.getUser()?.member_id}",
            "tags" to event.tags, "notice_user" to event.notice_user, "type" to "1"
        )
        mVideoPublisherViewModel.publishVideo(map)
    }

    private fun endUpload(success: Boolean) {
        // Only the first end of a post counts: clearing release makes later failure or publish
        // answers stop here.
        release ?: return
        release = null
        binding.circleProgress.setProgress(if (success) 100 else 0)
        binding.layoutUploadVide.visibility = View.GONE
        ToastUtils.showShort(if (success) "发布成功" else "发布失败")
        // Tells other screens, through the app-wide event, that a post was published.
        if (success) eventViewModel.publishVideoEvent.value = true
    }
}
