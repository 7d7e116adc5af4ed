/*
 * Lets the user compose a post from either up to six images or one video, plus text with @user
 * mentions and #topic labels, and then publishes it. Picked media go into listImg, which is shown
 * by a horizontal PhotoAdapter and may end with an "add" entry that opens the picker. typeFlag
 * records the mode: -1 for nothing picked, 1 for images and 2 for video. For images, the release
 * button uploads each file through PersonInfoViewModel, and the fileUploadBean observer collects
 * the returned URLs until every file has answered; subData then publishes through
 * VideoPublisherViewModel. For video, the button grabs a cover frame and posts a
 * ReleasePublisherEventBus instead of uploading here.
 */
package com.example.bluelive.ui.videorecord.videopublish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cn.photobrowse.ImagePagerActivity
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.base.eventViewModel
import com.example.bluelive.databinding.ActivityPhotoPublisherBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.mine.FollowListActivity
import com.example.bluelive.ui.mine.bean.TaDataEventbus
import com.example.bluelive.ui.mine.viewmodel.PersonInfoViewModel
import com.example.bluelive.ui.teamup.bean.LocationSaveBean
import com.example.bluelive.ui.videorecord.adapter.PhotoAdapter
import com.example.bluelive.ui.videorecord.bean.ReleasePublisherEventBus
import com.example.bluelive.ui.videorecord.bean.TagsItemBean
import com.example.bluelive.ui.videorecord.viewmodel.VideoPublisherViewModel
import com.example.bluelive.utils.GlideEngine2
import com.example.bluelive.widget.at_user_helper.AtLabelHelper
import com.example.bluelive.widget.at_user_helper.AtUserHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoPublisherActivity : BaseActivity() {
    private val binding: ActivityPhotoPublisherBinding by lazy {
        ActivityPhotoPublisherBinding.inflate(layoutInflater)
    }

    override fun getContentView(): ConstraintLayout {
        return binding.root
    }

    /**
     * Built in initView over the same listImg instance, so every change to listImg must be
     * followed by notifyDataSetChanged.
     */
    var myAlbumImageAdapter: PhotoAdapter? = null
    /**
     * Picked paths in display order, plus at most one "add" entry, which every code path appends
     * last and only while size is below maxSize.
     */
    var listImg: ArrayList<String> = arrayListOf()
    /**
     * Slot limit: 6 in image mode and 1 after a video is picked; the delete handler sets it back
     * to 6 when one entry is left.
     */
    var maxSize: Int = 6
    private val CONTACT_REQUEST_CODE = 0x01
    /**
     * Snapshot of listImg without "add", taken at release; its size tells the upload observer when
     * every upload has answered.
     */
    var addImgs: ArrayList<String> = arrayListOf()
    /**
     * Upload result URLs in arrival order, cleared at each release.
     */
    var resultImgsData: ArrayList<String> = arrayListOf()
    private val mPersonInfoViewmodel: PersonInfoViewModel by viewModels()
    private val mVideoPublishViewModel: VideoPublisherViewModel by viewModels()
    /**
     * First uploaded URL, sent as "pic"; faceHight holds the "height,width" of the first picked
     * image, sent as "info".
     */
    var faceUrl = ""
    var faceHight = ""
    /**
     * Comma-joined upload URLs, created when the first upload result arrives; subData sends an
     * empty "video" field while it is null.
     */
    var stringBuilder: StringBuilder? = null
    /**
     * Set in onActivityResult from the first picked item's MIME type; chooses the picker filter,
     * the tap behaviour and the release path.
     */
    var typeFlag = -1
    var videoPath = ""
    /**
     * Mention ids joined by commas, built at release in image mode and sent as "notice_user".
     */
    var atUserStringBuilder: StringBuilder? = null
    /**
     * Last label returned by SelectLabelActivity.
     */
    private var tagsItemBean: TagsItemBean? = null

    var atLabelStringBuilder: StringBuilder? = null
    override fun initView(extras: Bundle?) {
        immerse(true, false)

        // listImg is empty at this point, so the list starts with only the "add" tile.
        if (listImg.size < maxSize) {
            listImg.add("add")
        }
        binding.photoRlv.apply {
            layoutManager =
                LinearLayoutManager(this@PhotoPublisherActivity).apply {
                    orientation =
                        LinearLayoutManager.HORIZONTAL
                }
            myAlbumImageAdapter = PhotoAdapter(listImg)
            adapter = myAlbumImageAdapter
        }
        myAlbumImageAdapter?.addChildClickViewIds(R.id.delete_img)
        myAlbumImageAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.delete_img) {
                    // When listImg is at the limit and holds no "add", every slot is real media,
                    // so after deleting one a slot opens and "add" is appended again. Example: six
                    // images, delete one → five images plus "add". If "add" is already present,
                    // the entry is simply removed.
                    if (listImg.size == maxSize) {
                        var flag = false
                        for (s in listImg) {
                            if (s == "add") {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            listImg.removeAt(position)
                            listImg.add("add")
                        } else {
                            listImg.removeAt(position)
                        }
                    } else {
                        listImg.removeAt(position)
                    }
                    adapter.notifyDataSetChanged()
                    // With one entry left, the mode resets to nothing picked with six slots, so
                    // the next pick may be images or a video again.
                    if (listImg.size == 1) {
                        typeFlag = -1;
                        maxSize = 6;
                    }
                }
            }

        })
        myAlbumImageAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The "add" tile asks for permission and then opens the picker; tapping real media
                // opens the full-screen pager only in image mode.
                if (listImg[position] == "add") {
                    checkP(this@PhotoPublisherActivity)
                } else {
                    if (typeFlag == 1) {
                        // The pager gets the paths without "add"; because "add" is always last,
                        // the tapped position is also the right index into arr.
                        var arr = arrayListOf<String>()
                        for (i in 0 until listImg.size) {
                            if (listImg[i] != "add") {
                                arr.add(listImg[i])
                            }
                        }
                        intent = Intent(this@PhotoPublisherActivity, ImagePagerActivity::class.java).apply {
                            this.putExtra("image_urls", arr)
                            this.putExtra("image_index", position)
                        }
                        startActivity(intent)
                    }
                }
            }

        })
        // Taps on these views are debounced and routed to onClickView.
        addDebouncingViews(binding.releaseBtn, binding.selectLabelTv, binding.taTv, binding.backImg)
        // The watcher records the text before and after each edit so the helpers can handle
        // deletion of inserted mentions and labels.
        binding.contentEt.addTextChangedListener(mTextWatcher)
        AtUserHelper.addSelectionChangeListener(binding.contentEt)
        AtLabelHelper.addSelectionChangeListener(binding.contentEt)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.back_img -> {
                finish()
            }
            R.id.release_btn -> {
                // Image mode: requires text, collects mention and label ids, then uploads the
                // pictures before publishing.
                if (typeFlag == 1) {
                    val contents = binding.contentEt.text.toString()
                    if (contents.isEmpty()) {
                        ToastUtils.showShort("请输入内容")
                        return
                    } else {
                        // Each helper gets its own Editable copy of the field's text.
                        val trim = Editable.Factory.getInstance().newEditable(binding.contentEt.text)
                        val messageTextView = AtUserHelper.toAtUser(trim)
                        Log.e("messageTextView", "$messageTextView")
                        // 返回艾特用户的ids
                        val userIds = AtUserHelper.getUserIds(messageTextView)

                        val trim2 = Editable.Factory.getInstance().newEditable(binding.contentEt.text)
                        val messageTextView2 = AtLabelHelper.toAtUser(trim2)
                        Log.e("messageTextView", "$messageTextView2")
                        // 返回话题标签的ids
                        val labelIds = AtLabelHelper.getUserIds(messageTextView2)
                        Log.e("messageTextView", userIds)
                        Log.e("messageTextView", labelIds)
                        // "null" and empty ids are dropped. For example, "12,null,34" and
                        // "12,34,null" become "12,34".
                        val split = userIds.split(",")
                        atUserStringBuilder = StringBuilder()
                        for (i in 0 until split.size) {
                            if (split[i] != "null" && split[i] != "") {
                                if (atUserStringBuilder!!.isNotEmpty()) {
                                    atUserStringBuilder!!.append(",")
                                }
                                atUserStringBuilder!!.append(split[i])
                            }
                        }
                        val split2 = labelIds.split(",")
                        atLabelStringBuilder = StringBuilder()
                        for (i in 0 until split2.size) {
                            if (split2[i] != "null" && split2[i] != "") {
                                if (atLabelStringBuilder!!.isNotEmpty()) {
                                    atLabelStringBuilder!!.append(",")
                                }
                                atLabelStringBuilder!!.append(split2[i])
                            }
                        }
                        // Only real paths are uploaded, and their count becomes the target the
                        // upload observer waits for.
                        addImgs.clear()
                        for (s in listImg) {
                            if (s != "add") {
                                addImgs.add(s)
                            }
                        }
                        // The loading view stays up until the publish success or failure observer
                        // dismisses it.
                        showLoadView()
                        resultImgsData.clear()
                        // Each file goes out as a separate multipart form with one "file" part,
                        // and the URL comes back through fileUploadBean. With no files, the post
                        // is sent at once with an empty "video" field.
                        if (addImgs.size > 0) {
                            for (i in addImgs) {
                                val file = File(i)
                                val requestFile = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                                val fileBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                                    .addFormDataPart("file", file?.name, requestFile).build()
                                refreshUiState(mPersonInfoViewmodel.uiState)
                                mPersonInfoViewmodel.fileUpload(fileBody)
                            }
                        } else {
                            subData()
                        }
                    }
                } else if (typeFlag == -1) {
                    ToastUtils.showShort("请选择图片或视频")
                } else {
                    val contents = binding.contentEt.text.toString()
                    if (contents.isEmpty()) {
                        ToastUtils.showShort("请输入内容")
                        return
                    } else {
                        var opts = BitmapFactory.Options()
                        opts.inJustDecodeBounds = true
                        var coverHeight = opts.outHeight
                        var coverWidth = opts.outWidth

                        // The first sync frame at or after time 0 becomes the cover and is saved
                        // to a file by FileUtil.saveBitmap.
                        var media = MediaMetadataRetriever()
                        media.setDataSource(videoPath)
                        val photo = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC)
                        media.release()
                        var photoFilePath = FileUtil.saveBitmap("JCamera", photo)
                        // With inJustDecodeBounds set, only the saved cover's size is read and no
                        // pixels are loaded.
                        BitmapFactory.decodeFile(photoFilePath, opts)
                        coverHeight = opts.outHeight
                        coverWidth = opts.outWidth
                        val userIds = AtUserHelper.getUserIds(AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable(binding.contentEt.text)))
                        val labelIds = AtLabelHelper.getUserIds(AtLabelHelper.toAtUser(Editable.Factory.getInstance().newEditable(binding.contentEt.text)))
                        // The event carries the text, the cover size as "height,width", the video
                        // path, the cover path, and label and user ids cleaned the same way as in
                        // image mode ("12,null,34" → "12,34"); the activity then closes.
                        EventBus.getDefault().post(
                            ReleasePublisherEventBus(
                                true,
                                contents,
                                "$coverHeight,$coverWidth",
                                videoPath,
                                photoFilePath,
                                0L,
                                labelIds.split(",").filter { it != "null" && it != "" }.joinToString(","),
                                userIds.split(",").filter { it != "null" && it != "" }.joinToString(",")
                            )
                        )
                        finish()
                    }
                }

            }
            // Request 101; the chosen label is handled in onActivityResult.
            R.id.select_label_tv -> {
                startActivityForResult(
                    Intent(this@PhotoPublisherActivity, SelectLabelActivity::class.java),
                    101
                )
            }
            // The chosen user comes back through a TaDataEventbus event received by onEvent, not
            // through an activity result.
            R.id.ta_tv -> {
                startActivity(Intent(this@PhotoPublisherActivity, FollowListActivity::class.java))
            }
        }
    }

    /**
     * Opens the picker only when permission is granted; otherwise a toast is shown.
     */
    private fun checkP(context: Context) {
        PermissionHelper.requestPermission(
            3,
            object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    pickImage()
                }

                override fun onDenied() {
                    ToastUtils.showShort("开启权限后再选择照片")
                }
            })
    }

    /**
     * With nothing picked, the gallery offers images and videos (ofAll); in image mode it offers
     * only images; in video mode nothing opens. maxSize + 1 - listImg.size counts the free slots,
     * where the +1 offsets the "add" entry. Example: [a, b, add] with six slots → 6 + 1 - 3 = 4
     * more. The result returns with request code 100.
     */
    fun pickImage() {
        if (typeFlag == -1) {
            var maxSelectNum = maxSize + 1 - listImg.size
            PictureSelector.create(this@PhotoPublisherActivity).openGallery(PictureMimeType.ofAll())
                .enableCrop(false)
                .maxSelectNum(maxSelectNum) // 最大图片选择数量
                .compress(true)
                .compressQuality(50)
                .synOrAsy(false)
                .withAspectRatio(1, 1)
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectTotalStyle())
                .imageEngine(GlideEngine2.createGlideEngine())
                .forResult(100)
        } else if (typeFlag == 1) {
            var maxSelectNum = maxSize + 1 - listImg.size
            PictureSelector.create(this@PhotoPublisherActivity).openGallery(PictureMimeType.ofImage())
                .enableCrop(false)
                .maxSelectNum(maxSelectNum) // 最大图片选择数量
                .compress(true)
                .compressQuality(50)
                .synOrAsy(false)
                .withAspectRatio(1, 1)
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectTotalStyle())
                .imageEngine(GlideEngine2.createGlideEngine())
                .forResult(100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (data == null) {
                return
            }
            // "add" is taken out before the picks are appended so it can be put back last.
            for (i in 0 until listImg.size) {
                if (listImg[i] == "add") {
                    listImg.removeAt(i)
                }
            }
            var selectList = PictureSelector.obtainMultipleResult(data)
            // Only the first selected item decides the mode; an MP4 there switches to video mode
            // with a single slot.
            if (selectList[0].mimeType == PictureMimeType.ofMP4()) {
                maxSize = 1
                typeFlag = 2
                val realPath = selectList[0].realPath
                videoPath = realPath
                listImg.add(realPath)
            } else {
                maxSize = 6
                typeFlag = 1
                // Whether the first item was compressed decides for every item whether
                // compressPath or the original path is used.
                for (localMedia in selectList) {
                    if (selectList[0].isCompressed) {
                        listImg.add(localMedia.compressPath)
                    } else {
                        listImg.add(localMedia.path)
                    }
                }

                // "add" goes back only while there is room, so a full list of six shows no add
                // tile.
                if (listImg!!.size < maxSize) {
                    listImg?.add("add")
                }

                // A bounds-only decode of the first image fills faceHight. Example: a 1080-wide,
                // 1920-tall image gives "1920,1080".
                var opts = BitmapFactory.Options()
                opts.inJustDecodeBounds = true
                BitmapFactory.decodeFile(listImg[0], opts)
                var coverHeight = opts.outHeight
                var coverWidth = opts.outWidth
                faceHight = "$coverHeight,$coverWidth"
            }

            myAlbumImageAdapter?.notifyDataSetChanged()
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Label result: a leading "#" is stripped from the title, so "#travel" becomes
            // "travel". The label is refused if "#travel" already appears in the converted text.
            val tagsBean = data?.getParcelableExtra<TagsItemBean>("labelStr")
            this.tagsItemBean = tagsBean
            var tagName = "${tagsBean?.title}"
            if ("${tagsBean?.title}".startsWith("#")) {
                // 去掉#,截取
                tagName = tagName.substring(1, tagName.length)
            }
            val messageTextView = AtLabelHelper.toAtUser(Editable.Factory.getInstance().newEditable("${binding.contentEt.text}"))
            if (messageTextView != null) {
                if (messageTextView.toString().contains("#$tagName")) {
                    ToastUtils.showShort("已经添加过了")
                    return
                }
            }
            // The "#" is typed first, and the helper then adds the label name with its tags_id in
            // blue.
            binding.contentEt.append("#")
            AtLabelHelper.appendChooseUser(binding.contentEt, tagName, tagsBean?.tags_id, mTextWatcher, getColor(R.color.blue_bg))
            // 获取焦点
            binding.contentEt.requestFocus()

        } else if (requestCode == 101 && data != null) {
            // For request 101 with any other result code but non-null data, the data is read as a
            // picker result and its first item's real path is stored as the video path.
            val selectList = PictureSelector.obtainMultipleResult(data)
            for (i in 0 until listImg.size) {
                if (listImg[i] == "add") {
                    listImg.removeAt(i)
                }
            }
            val realPath = selectList[0].realPath
            videoPath = realPath
            listImg.add(realPath)
            myAlbumImageAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Last user delivered by a TaDataEventbus event.
     */
    var selectUser:MobileLoginEntity? = null

    /**
     * Runs on the main thread. A user whose nickname already appears in the converted text is
     * refused; otherwise "@" is typed and the helper adds the nickname with a trailing space and
     * member_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaDataEventbus?) {
        if (event != null) {
            if (event.isSuccess) {
                // ta成功
                selectUser = event.selectUsers
                val s = AtUserHelper.toAtUser(Editable.Factory.getInstance().newEditable("${binding.contentEt.text}"))
                if (s != null) {
                    if (s.toString().contains(selectUser!!.nickname!!)) {
                        ToastUtils.showShort("已经@过他了")
                        return
                    }
                }
                binding.contentEt.append("@")
                AtUserHelper.appendChooseUser(binding.contentEt, "${selectUser!!.nickname} ", selectUser!!.member_id, mTextWatcher, getColor(R.color.blue_bg))
                // 获取焦点
                binding.contentEt.requestFocus()
            }
        }
    }

    /**
     * Registers this activity with EventBus so onEvent receives TaDataEventbus events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initData() {
        // Each URL is added with a trailing comma, except the one that makes the count reach
        // addImgs.size, which ends the string and triggers subData. Example: three files →
        // "u1,u2,u3", with u1 also stored as faceUrl.
        mPersonInfoViewmodel.fileUploadBean.observe(this) {
            resultImgsData.add(it)

            if (resultImgsData.size == 1) {
                stringBuilder = StringBuilder()
                faceUrl = it
            }
            if (resultImgsData.size == addImgs.size) {
                stringBuilder?.append("$it")
                subData()
            } else {
                stringBuilder?.append("$it,")
            }
        }
        // Success closes the loading view, sets the shared publishVideoEvent to true and closes
        // the screen.
        mVideoPublishViewModel.mPublishVideo.observe(this) {
            Log.e("setUploadVideo", "mPublishVideo")
            dismissLoadView()
            ToastUtils.showShort("发布成功")
            eventViewModel.publishVideoEvent.value = true
            finish()
        }
        // On failure the screen stays open and the user can press release again; resultImgsData is
        // cleared at release and stringBuilder is rebuilt on the first result.
        mVideoPublishViewModel.mPublishFailVideo.observe(this) {
            ToastUtils.showShort("发布失败")
            dismissLoadView()
        }
    }

    /**
     * Builds the form map for publishVideo. The string templates turn a missing location, user or
     * id builder into the literal text "null". "video" carries the comma-joined upload URLs, and
     * "type" is always "0".
     */
    fun subData() {
        var arr: MutableMap<String, String> = HashMap()
        arr.put("title", "${binding.contentEt.text}")
        arr.put("info", "${faceHight}")
        if (stringBuilder != null) {
            arr.put("video", "${stringBuilder}")
        } else {
            arr.put("video", "")
        }
        arr.put("pic", faceUrl)
        val locationSave: LocationSaveBean? = CacheUtil.getLocation()
        val userBean: MobileLoginEntity? = CacheUtil.getUser()
        arr.put("longitude", "${locationSave?.longitude}")
        arr.put("latitude", "${locationSave?.latitude}")
        arr.put("province", "${locationSave?.province}")
        arr.put("city", "${locationSave?.city}")
        arr.put("member_id", "${userBean?.member_id}")
        arr.put("tags", "${atLabelStringBuilder}")
        arr.put("notice_user", "${atUserStringBuilder}")
        arr.put("type", "0")
        mVideoPublishViewModel.publishVideo(arr)
    }

    /**
     * Captures the text and selection before each edit and the text after it, then hands both to
     * the mention and label helpers, passing the watcher itself as well.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        private var beforeText: SpannableStringBuilder? = null
        private var afterText: SpannableStringBuilder? = null
        private var beforeEditStart = 0
        private var beforeEditEnd = 0

        override fun afterTextChanged(editable: Editable) {
            AtUserHelper.isRemoveAt(
                binding.contentEt,
                this,
                beforeText,
                afterText,
                editable,
                beforeEditStart,
                beforeEditEnd
            )
            AtLabelHelper.isRemoveAt(
                binding.contentEt,
                this,
                beforeText,
                afterText,
                editable,
                beforeEditStart,
                beforeEditEnd
            )
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            beforeText = SpannableStringBuilder(s)
            // The selection is read before the change is applied, so the helpers see where the
            // cursor was when the edit started.
            beforeEditStart = binding.contentEt.selectionStart
            beforeEditEnd = binding.contentEt.selectionEnd
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            afterText = SpannableStringBuilder(s)
        }
    }
}
