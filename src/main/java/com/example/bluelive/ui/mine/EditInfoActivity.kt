/*
 * Lets the signed-in user edit their profile and show the current values, which are read from the
 * user cached by CacheUtil. Each row opens an editor, a picker or a dialog, and every confirmed
 * choice sends a small field map through PersonInfoViewModel.subMemberInfo. When the submit result
 * arrives, the member view is fetched again through PersonaViewModel and written back to the
 * cache, and setData reads that cache on reload. Image changes take this path: permission, then
 * gallery, then onActivityResult, then fileUpload, and the upload observer submits the returned
 * URL. The isPhotoType and isUpdateLike fields carry state between a click and the asynchronous
 * observers that run later.
 */
package com.example.bluelive.ui.mine

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ToastUtils
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.base.eventViewModel
import com.example.bluelive.databinding.ActivityEditInfoBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.popup.AttributeSelectDialog
import com.example.bluelive.popup.RegisterLikeDialog
import com.example.bluelive.popup.ShareDialog
import com.example.bluelive.popup.ShareUnlockTipDialog
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.mine.bean.AttributeBean
import com.example.bluelive.ui.mine.bean.AttributeBeanData
import com.example.bluelive.ui.mine.bean.JsonBean
import com.example.bluelive.ui.mine.viewmodel.PersonInfoViewModel
import com.example.bluelive.ui.video.viewmodel.PersonaViewModel
import com.example.bluelive.utils.DateUtils
import com.example.bluelive.utils.GetJsonDataUtil
import com.example.bluelive.utils.GlideEngine2
import com.example.bluelive.utils.GlideUtils
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray

/**
 * Screen state lives in fields that outlive single callbacks, because observers registered once in
 * initData react to results of requests started from many different click handlers.
 */
class EditInfoActivity : BaseActivity() {

    /**
     * Inflated lazily on first access; getContentView hands its root to the base class, so the
     * same binding instance backs every view reference below.
     */
    private val binding: ActivityEditInfoBinding by lazy {
        ActivityEditInfoBinding.inflate(layoutInflater)
    }

    override fun getContentView(): LinearLayout {
        return binding.root
    }

    /**
     * PersonInfoViewModel handles the attribute lists, file upload and field submits, while
     * PersonaViewModel fetches the member view and records shares.
     */
    private val mPersonInfoViewmodel: PersonInfoViewModel by viewModels()
    private val mPersonalViewModel: PersonaViewModel by viewModels()
    /**
     * Starts with all three lists null and is replaced when the attribute result arrives, so the
     * hobby and height/weight pickers see empty data until then.
     */
    var attributeAllData = AttributeBeanData(null, null, null)
    override fun initView(extras: Bundle?) {
        // The titlebar's left button only finishes the activity; the rows listed below are the ids
        // that onClickView switches on.
        immerse(true, false)

        binding.layoutTitle.titlebar.setTitle("编辑个人资料")
            .setLeftImageResource(R.drawable.icon_back_black)
            .setLeftClickListener {
                finish()
            }
        addDebouncingViews(
            binding.nikeRl,
            binding.attributeRl,
            binding.heiWeiRl,
            binding.signRl,
            binding.brithdayRl,
            binding.cameraImg,
            binding.myAihaoRl,
            binding.mylikeAihaoRl,
            binding.wallpaperImg
        )
        // The birthday picker is built once here, and the birthday row click dereferences pvTime
        // with !!, so this call must run before any click can reach it.
        initTimePicker()
    }

    /**
     * Assigned only inside setData when a cached user exists; the signature row reads
     * loginInfo.sign directly, so it depends on setData having found a user.
     */
    private lateinit var loginInfo: MobileLoginEntity
    /**
     * Holds the URL returned by the most recent upload and is reused as the avatar or background
     * value in the submit map.
     */
    private var filePath: String = ""
    /**
     * Copies cached profile fields into the views; if no user is cached, nothing is touched and
     * loginInfo stays uninitialised.
     */
    fun setData() {
        val mLoginInfo = CacheUtil.getUser()
        if (mLoginInfo != null) {
            loginInfo = mLoginInfo
            binding.nikeTv.text = mLoginInfo.nickname
            binding.signTv.text = mLoginInfo.sign
            binding.attributeTv.text = mLoginInfo.attribute
            // The cached birthday is a timestamp and is shown as a day string via DateUtils, the
            // reverse of the conversion done in the time picker callback.
            binding.birthdayTv.text = DateUtils.timeStampDay2(mLoginInfo.birthday)
            // The combined height/weight text is written only when height is non-null and
            // non-empty, e.g. height "175" and weight "60" show "175cm/60kg"; weight itself is not
            // checked.
            mLoginInfo.height?.let {
                if (it.isNotEmpty())
                    binding.heiWeiTv.text = "${mLoginInfo.height}cm/${mLoginInfo.weight}kg"
            }
            binding.myAihaoTv.text = mLoginInfo.hobby
            binding.mylikeAihaoTv.text = mLoginInfo.like_hobby

            // Avatar and background are both loaded as circles from the cached URLs, and the
            // upload observer reloads them with the new URL.
            GlideUtils.loadCircleImage(this, mLoginInfo.avatar, binding.cameraImg)
            GlideUtils.loadCircleImage(this, mLoginInfo.user_bg, binding.wallpaperImg)
        }
    }

    /**
     * Runs setData every time the base class calls this hook, so values changed elsewhere (for
     * example on the content editing screen) or refreshed into the cache are shown again.
     */
    override fun alwaysNeedReload() {
        super.alwaysNeedReload()
        setData()
    }

    /**
     * Requests the attribute lists with an empty parameter map, then registers every observer once
     * for the lifetime of the activity.
     */
    override fun initData() {
        val map = HashMap<String, String>()
        mPersonInfoViewmodel.getAttribute(map)

        // The whole AttributeBeanData is replaced, so hobby, height and weight lists always come
        // from the same response.
        mPersonInfoViewmodel.attributeListAllBean.observe(this) { it ->
            attributeAllData = it
        }

        // Receives the uploaded file URL; isPhotoType, set by the click that started the upload,
        // decides whether it goes to the avatar view or the background view and which map key is
        // sent.
        mPersonInfoViewmodel.fileUploadBean.observe(this) {
            dismissLoadView()
            if (isPhotoType == 1) {
                GlideUtils.loadCircleImage(this, it, binding.cameraImg)
            } else if (isPhotoType == 2) {
                GlideUtils.loadCircleImage(this, it, binding.wallpaperImg)
            }
            this.filePath = it
            val map = HashMap<String, String>()
            // Both ids come from the cached user with !!, so an upload result with no cached user
            // throws here.
            map["member_id"] = "${CacheUtil.getUser()!!.member_id}"
            map["accout"] = "${CacheUtil.getUser()!!.accout}"
            // Only the avatar is also pushed to the IM SDK profile as faceUrl; the callback's
            // success and error are not acted on, and the server submit goes ahead either way.
            if (isPhotoType == 1) {
                val mInfo= V2TIMUserFullInfo()
                mInfo.faceUrl=filePath
                V2TIMManager.getInstance().setSelfInfo(mInfo,object : V2TIMCallback {
                    override fun onSuccess() {

                    }

                    override fun onError(code: Int, desc: String) {

                    }
                })
                map["avatar"] = this.filePath
            } else if (isPhotoType == 2) {
                map["user_bg"] = this.filePath
            }
            // Cleared so the profile refresh triggered by this submit does not fire the hobby and
            // screen update events.
            isUpdateLike = false
            mPersonInfoViewmodel.subMemberInfo(map)
        }

        // Any successful field submit lands here; if a user is cached, a toast is shown and the
        // member view is fetched again so the cache picks up the server's copy.
        mPersonInfoViewmodel.subResultBean.observe(this) {
            CacheUtil.getUser()?.let {
                ToastUtils.showShort("提交成功")
                val map = HashMap<String, String>()
                map["member_id"] = "${CacheUtil.getUser()!!.member_id}"
                mPersonalViewModel.getMemberView(map)
            }
        }

        // Each fresh member view overwrites the cached user; the two event flags are raised only
        // when the submit that led here was the liked-hobbies change.
        mPersonalViewModel.userInfoBean.observe(this) {
            CacheUtil.setUser(it)
            if (isUpdateLike) {
                eventViewModel.hobbyUpdate.value = true
                eventViewModel.screenUpdate.value = true
            }
        }


        // After a share has been recorded, the member view is refetched so the cached
        // user_bg_share reflects it and the background image can then be changed.
        mPersonalViewModel.mChangeShare.observe(this) {
            val map = HashMap<String, String>()
            map["member_id"] = CacheUtil.getUser()?.member_id!!
            mPersonalViewModel.getMemberView(map)

        }
    }

    /**
     * Set next to every subMemberInfo call and read later by the userInfoBean observer; only the
     * liked-hobbies confirm sets it to true.
     */
    private var isUpdateLike = false

    /**
     * Shared backing list for both hobby dialogs; it is cleared and refilled from interestsArr
     * before each dialog opens. The attribute row builds its own local list.
     */
    var BiaoqianBeans = ArrayList<AttributeBean>()
    override fun onClickView(view: View?) {
        // A null view or an id not listed here falls through with no action.
        when (view?.id) {
            R.id.camera_img -> {
                // isPhotoType is set before the permission flow starts, because the upload
                // observer reads it only after the gallery result and upload have finished.
                isPhotoType = 1
                checkPermission()
            }

            // Changing the background needs a cached user_bg_share above 0; otherwise a tip dialog
            // leads to a share dialog whose id 1 or 2 is passed to setShare, and any other id is
            // ignored.
            R.id.wallpaper_img -> {
                isPhotoType = 2
                val userBgShare = CacheUtil.getUser()?.user_bg_share
                // user_bg_share is read with !!, so a missing cached user or a null count throws
                // instead of showing the unlock tip.
                if (userBgShare!! > 0) {
                    checkPermission()
                } else {
                    ShareUnlockTipDialog(this, object : ShareUnlockTipDialog.onClickback {
                        override fun onSure() {
                            ShareDialog(this@EditInfoActivity, object : ShareDialog.onClickback {
                                override fun onShare(id: Int) {
                                    when (id) {
                                        1 -> {
                                            setShare(1)
                                        }
                                        2 -> {
                                            setShare(2)
                                        }
                                    }
                                }
                            },true).show()
                        }
                    }).show()
                }

            }

            // Opens the content editor with the nickname currently shown, using type 1 as the
            // inline comment notes; the result returns through the cache and the reload hook, not
            // through this screen.
            R.id.nike_rl -> {
                var intent = Intent(this, EditContentActivity::class.java)
                intent.putExtra("content", binding.nikeTv.text.toString())
                intent.putExtra("type", 1)//1:昵称 2：个性签名
                startActivity(intent)
            }

            // The signature row sends the cached value from loginInfo rather than the TextView
            // text, with type 2.
            R.id.sign_rl -> {
                var intent = Intent(this, EditContentActivity::class.java)
                intent.putExtra("content", loginInfo.sign)
                intent.putExtra("type", 2)//1:昵称2：个性签名
                startActivity(intent)
            }

            // The attribute options are four fixed entries built on every click; confirming shows
            // the chosen text at once and submits it under the attribute key.
            R.id.attribute_rl -> {
                val BiaoqianBeans = ArrayList<AttributeBean>()
                val bean1 = AttributeBean(false, "1", "1")
                val bean2 = AttributeBean(false, "0.5", "0.5")
                val bean3 = AttributeBean(false, "0", "0")
                val bean4 = AttributeBean(false, "其他", "其他")
                BiaoqianBeans.add(bean1)
                BiaoqianBeans.add(bean2)
                BiaoqianBeans.add(bean3)
                BiaoqianBeans.add(bean4)
                val dialog = AttributeSelectDialog(this)
                dialog.setData(BiaoqianBeans, true)
                dialog.show()
                dialog.setOnClickback(object : AttributeSelectDialog.onClickback {
                    override fun onConfirm(con: String) {
                        binding.attributeTv.text = con
                        val map = HashMap<String, String>()
                        map["member_id"] = "${CacheUtil.getUser()!!.member_id}"
                        map["accout"] = "${CacheUtil.getUser()!!.accout}"
                        map["attribute"] = con
                        isUpdateLike = false
                        mPersonInfoViewmodel.subMemberInfo(map)
                    }
                })
            }

            R.id.hei_wei_rl -> {
                selectHeightWeight()
            }

            R.id.brithday_rl -> {
                pvTime!!.show(view)
            }

            // The hobby dialog opens only once interestsArr has arrived; before that, a toast is
            // shown. The confirm writes the selection to the view and submits it under hobby.
            R.id.my_aihao_rl -> {//我的爱好

                if (attributeAllData != null && attributeAllData.interestsArr != null) {
                    BiaoqianBeans.clear()
                    BiaoqianBeans.addAll(attributeAllData.interestsArr!!)
                    val dialog = RegisterLikeDialog(this)
                    dialog.setData(BiaoqianBeans,false)
                    dialog.show()

                    dialog.setOnClickback(object : RegisterLikeDialog.onClickback {
                        override fun onConfirm(con: String) {
                            binding.myAihaoTv.text = con
                            val map = HashMap<String, String>()
                            map["member_id"] = "${CacheUtil.getUser()!!.member_id}"
                            map["accout"] = "${CacheUtil.getUser()!!.accout}"
                            map["hobby"] = con
                            mPersonInfoViewmodel.subMemberInfo(map)
                            isUpdateLike = false
                        }
                    })
                } else {
                    ToastUtils.showShort("暂无爱好数据")
                }


            }

            // Same flow as the hobby row but submits like_hobby and sets isUpdateLike to true, so
            // the refreshed profile raises hobbyUpdate and screenUpdate.
            R.id.mylike_aihao_rl -> {//我喜欢的爱好
                if (attributeAllData != null && attributeAllData.interestsArr != null) {
                    BiaoqianBeans.clear()
                    BiaoqianBeans.addAll(attributeAllData.interestsArr!!)
                    val dialog = RegisterLikeDialog(this)
                    dialog.setData(BiaoqianBeans,false)
                    dialog.show()

                    dialog.setOnClickback(object : RegisterLikeDialog.onClickback {
                        override fun onConfirm(con: String) {
                            binding.mylikeAihaoTv.text = con
                            val map = HashMap<String, String>()
                            map["member_id"] = "${CacheUtil.getUser()!!.member_id}"
                            map["accout"] = "${CacheUtil.getUser()!!.accout}"
                            map["like_hobby"] = con
                            mPersonInfoViewmodel.subMemberInfo(map)
                            isUpdateLike = true
                        }
                    })
                } else {
                    ToastUtils.showShort("暂无爱好数据")
                }
            }
        }
    }

    /**
     * Builds a one-column age picker and submits the number without its one-character suffix:
     * selecting "25岁" sends age "25" and shows the full label in the birthday view.
     */
    private fun selectAge() {
        val ageList = ArrayList<String>()
        // Ages 18 through 79 inclusive give 62 entries, so options1 ranges from 0 to 61.
        for (i in 18..79) {
            ageList.add("${i}岁")
        }
        val pvOptions =
            OptionsPickerBuilder(this) { options1, options2, options3, v -> //返回的分别是三个级别的选中位置
                val selectStr = if (ageList.size > 0) ageList[options1] else ""
                binding.birthdayTv.text = selectStr
                val map = HashMap<String, String>()
                map["member_id"] = "${CacheUtil.getUser()!!.member_id}"
                map["accout"] = "${CacheUtil.getUser()!!.accout}"
                // substring drops only the last character, which works because every entry ends
                // with the single suffix character added above.
                map["age"] = selectStr.substring(0, selectStr.length - 1)

                isUpdateLike = false
                mPersonInfoViewmodel.subMemberInfo(map)

            }
                .setTitleText("选择年龄")
                .setDividerColor(resources.getColor(R.color.line_color))
                .setTextColorCenter(resources.getColor(R.color.black))
                .setSubmitColor(resources.getColor(R.color.black))
                .setContentTextSize(18)
                .build<Any>()

        pvOptions.setPicker(ageList as MutableList<*>?)
        pvOptions.show()
    }

    /**
     * Rebuilt from attributeAllData each time the picker opens, so a later attribute result is
     * picked up on the next open.
     */
    var attributeList = ArrayList<String>()
    var heightList = ArrayList<String>()
    var weightList = ArrayList<String>()
    /**
     * Height and weight columns are independent (setNPicker, not linked), each value carries a
     * two-letter unit suffix, and the submit strips exactly two characters: "175cm" becomes "175"
     * and "60kg" becomes "60".
     */
    private fun selectHeightWeight() {
        heightList.clear()
        weightList.clear()
        attributeAllData.heightArr?.let {
            for (item in it) {
                // Each item's value is read with !!, so an attribute entry with a null value
                // throws while the list is being built.
                heightList.add(item.value!! + "cm")
            }
        }
        attributeAllData.weightArr?.let {
            for (item in it) {
                weightList.add(item.value!! + "kg")
            }
        }
        val pvOptions =
            OptionsPickerBuilder(this) { options1, options2, options3, v -> //返回的分别是三个级别的选中位置
                val select1Str = if (heightList.size > 0) heightList[options1] else ""
                val select2Str = if (weightList.size > 0) weightList[options2] else ""
                // The view shows both labels with their units, e.g. "175cm/60kg", matching the
                // format setData produces from the cache.
                binding.heiWeiTv.text = "$select1Str/$select2Str"
                val map = HashMap<String, String>()
                map["member_id"] = "${CacheUtil.getUser()!!.member_id}"
                map["accout"] = "${CacheUtil.getUser()!!.accout}"
                map["height"] = select1Str.substring(0, select1Str.length - 2)
                map["weight"] = select2Str.substring(0, select2Str.length - 2)
                isUpdateLike = false
                mPersonInfoViewmodel.subMemberInfo(map)

            }
                .setTitleText("身高(cm)/体重(kg)")
                .setDividerColor(resources.getColor(R.color.line_color))
                .setTextColorCenter(resources.getColor(R.color.black))
                .setSubmitColor(resources.getColor(R.color.black))
                .setContentTextSize(18)
                .setSelectOptions(50, 20)
                .build<Any>()

        pvOptions.setNPicker(heightList, weightList, null)
        pvOptions.show()
    }

    private var pvTime: TimePickerView? = null
    /**
     * The range bound is today's date moved back 18 years, keeping the same month and day; if
     * today is day D of month M in year Y, the bound is day D of month M in year Y minus 18.
     */
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.set(
            selectedDate[Calendar.YEAR] - 18,
            selectedDate[Calendar.MONTH],
            selectedDate[Calendar.DAY_OF_MONTH]
        )
        // The chosen date is formatted once with DateUtils.getTime, and that same string is turned
        // into the submitted timestamp, so the stored birthday matches the day shown.
        pvTime = TimePickerBuilder(this) { date, v ->

            binding.birthdayTv.text = DateUtils.getTime(date)
            val map = HashMap<String, String>()
            map["member_id"] = "${CacheUtil.getUser()!!.member_id}"
            map["accout"] = "${CacheUtil.getUser()!!.accout}"
            val timeStamp = DateUtils.date2TimeStamp(DateUtils.getTime(date))
            map["birthday"] = timeStamp
            isUpdateLike = false
            mPersonInfoViewmodel.subMemberInfo(map)
        }
            .setTimeSelectChangeListener { date -> }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setSubmitColor(resources.getColor(R.color.black))
            .isDialog(true)
            .setRangDate(endDate)
            .addOnCancelClickListener { v -> }
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2f)
            .isAlphaGradient(true)
            .build()

        // In dialog mode the picker content is stretched to full width with no side margins and
        // pinned to the bottom, with a slide animation and a 0.3 dim behind it.
        val mDialog: Dialog? = pvTime?.dialog
        if (mDialog != null) {
            val mLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            mLayoutParams.leftMargin = 0
            mLayoutParams.rightMargin = 0
            pvTime!!.dialogContainerLayout.layoutParams = mLayoutParams
            val mDialogWindow: Window? = mDialog.window
            mDialogWindow?.apply {
                setWindowAnimations(com.xuexiang.xui.R.style.picker_view_slide_anim)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.3f)
            }
        }
    }

    /**
     * Exposes this activity's handler to the base class.
     */
    override fun getMHandler(): Handler {
        return mHandler
    }

    /**
     * Worker thread used to parse the region data; it is kept so that repeated load requests start
     * at most one thread.
     */
    private var thread: Thread? = null

    //更新数据成功
    private var isLoaded = false

    /**
     * Message codes handled by mHandler: start loading, loading finished, and loading failed.
     */
    private val MSG_LOAD_DATA = 0x0001
    private val MSG_LOAD_SUCCESS = 0x0002
    private val MSG_LOAD_FAILED = 0x0003
    /**
     * Three aligned levels: options1Items[i] is a province, options2Items[i] its city names, and
     * options3Items[i][c] the area names of city c in province i.
     */
    private var options1Items: List<JsonBean> = ArrayList()
    private val options2Items = ArrayList<ArrayList<String>>()

    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    /**
     * Created on the main thread with the no-argument constructor, so its messages are handled on
     * the main thread, including the success message posted from the worker.
     */
    private val mHandler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOAD_DATA -> {
                    // Once created, the thread is never recreated, so a second MSG_LOAD_DATA does
                    // nothing.
                    if (thread == null) { //如果已创建就不再重新创建子线程了
                        thread = Thread { initJsonData() }
                        thread!!.start()
                    }
                }
                // Shows the region picker and then marks the data as loaded.
                MSG_LOAD_SUCCESS -> {
                    showPickerView()
                    isLoaded = true
                }
                MSG_LOAD_FAILED -> {}
                else -> {}
            }
        }
    }


    /**
     * The three setPicker calls each replace the data, and the last one installs all three linked
     * levels; the casts only satisfy the picker's generic signatures.
     */
    private fun showPickerView() { // 弹出选择器
        //三级联动效果
        val pvOptions =
            OptionsPickerBuilder(this) { options1, options2, options3, v -> //返回的分别是三个级别的选中位置
                val tx = if (options1Items.size > 0) options1Items[options1].pickerViewText else ""
                // opt2Tx falls back to an empty string when there are no cities, or when the
                // chosen province has none.
                val opt2Tx =
                    if (options2Items.size > 0 && options2Items[options1].size > 0) options2Items[options1][options2] else ""
            }
                .setTitleText("")
                .setDividerColor(resources.getColor(R.color.line_color))
                .setTextColorCenter(resources.getColor(R.color.black))
                .setSubmitColor(resources.getColor(R.color.black))
                .setContentTextSize(18)
                .build<Any>()

        pvOptions.setPicker(options1Items as MutableList<Nothing>?) //一级选择器
        pvOptions.setPicker(options1Items as MutableList<Nothing>?, options2Items as MutableList<MutableList<Nothing>>?) //二级选择器
        pvOptions.setPicker(options1Items as MutableList<Nothing>?, options2Items as MutableList<MutableList<Nothing>>?, options3Items as MutableList<MutableList<MutableList<Nothing>>>?) //三级选择器
        pvOptions.show()
    }

    /**
     * Runs on the worker thread: it reads province.json from assets, parses it, fills the three
     * aligned lists and posts MSG_LOAD_SUCCESS.
     */
    private fun initJsonData() { //解析数据
        val JsonData = GetJsonDataUtil().getJson(this, "province.json") //获取assets目录下的json文件数据
        val jsonBean = parseData(JsonData) //用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */options1Items = jsonBean
        // For province i, a city list and an area list are built side by side so that index c in
        // both refers to the same city.
        for (i in jsonBean.indices) { //遍历省份
            val cityList = ArrayList<String>() //该省的城市列表（第二级）
            val province_AreaList =
                ArrayList<ArrayList<String>>() //该省的城市的地区列表（第三级）
            // Each city's name fills the second level and its area list fills the third.
            for (c in jsonBean[i].cityList.indices) { //遍历该省份的所有城市
                val CityName =
                    jsonBean[i].cityList[c].name
                cityList.add(CityName) //添加城市
                val city_AreaList =
                    ArrayList<String>() //该城市的所有地区列表
                /**
                 * 添加地区数据
                 */city_AreaList.addAll(jsonBean[i].cityList[c].area)
                // Adding the city's area list at the same position as its name keeps
                // options3Items[i][c] aligned with options2Items[i][c].
                province_AreaList.add(city_AreaList) //添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */options2Items.add(cityList)
            /**
             * 添加地区数据
             */options3Items.add(province_AreaList)
        }
        //发送数据
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }

    /**
     * Parses a JSON array element by element with Gson; on any exception, such as null or
     * malformed input, it posts MSG_LOAD_FAILED and returns whatever entries were parsed before
     * the error.
     */
    fun parseData(result: String?): ArrayList<JsonBean> { //Gson 解析
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                // Each element is turned back into a string and parsed on its own, so elements are
                // handled one at a time in array order.
                val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }
        return detail
    }

    /**
     * Request code 1 is matched in onActivityResult, but that branch does nothing.
     */
    private val CONTACT_REQUEST_CODE = 1
    /**
     * Set by the avatar click (1) or the background click (2) and read by the upload observer to
     * choose the view and the map key.
     */
    private var isPhotoType: Int = 1 //1:头像封面 2：个人主页背景

    /**
     * Forwards every result to the share SDK first so share callbacks are delivered, then handles
     * the gallery result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == CONTACT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // contact selection results are not handled
        } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val result = PictureSelector.obtainMultipleResult(data)
            // Only the first selected image is used, which matches maxSelectNum(1) in pickImage.
            val selectImg1 = result[0]
            val chooseModel = result[0].chooseModel
            // Cropped but not compressed uses cutPath, and neither cropped nor compressed uses the
            // original path; any compressed image, cropped or not, uses compressPath.
            val picPath =
                if (selectImg1.isCut && !selectImg1.isCompressed) { //裁剪过
                    // 裁剪路径
                    selectImg1.cutPath
                } else if (!selectImg1.isCut && !selectImg1.isCompressed) { // 原图
                    selectImg1.path
                } else { // 压缩过
                    // 压缩路径
                    selectImg1.compressPath
                }
            Log.e("GlideUtils", picPath)
            Log.e("GlideUtils:realPath", selectImg1.realPath)
            val pathFile = File(picPath)
            // The file is sent as an octet-stream form part named "file" with its own file name.
            val requestFile = pathFile.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            val unifyFaceVideoBody: MultipartBody? = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file",
                    pathFile.name,
                    requestFile
                )
                .build()
            // The loading view stays up until the fileUploadBean observer dismisses it.
            showLoading()
            mPersonInfoViewmodel.fileUpload(unifyFaceVideoBody!!)
        }
    }

    /**
     * 动态申请权限
     */
    fun checkPermission() {
        // Requests permission 2 and, only after it is granted, permission 3; the gallery opens
        // only when both are granted, and a denial at either step ends the flow silently.
        PermissionHelper.requestPermission(
            2, object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    PermissionHelper.requestPermission(
                        3,
                        object : PermissionHelper.PermissionCallback {
                            override fun onGranted() {
                                pickImage()
                            }

                            override fun onDenied() {
                            }
                        }
                    )
                }

                override fun onDenied() {
                }
            })
    }

    /**
     * This code must match the check in onActivityResult, and it differs from
     * CONTACT_REQUEST_CODE, so the two results cannot be confused.
     */
    var REQUEST_CODE_CHOOSE: Int = 2//2:单张图片选择

    //从相册选择拍摄
    fun pickImage() {
        // Opens a single-image gallery with a 1:1 crop at full crop quality and compression at
        // quality 60; the result comes back through onActivityResult with REQUEST_CODE_CHOOSE.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            //preview crop
            .enableCrop(true)
            .maxSelectNum(1)
            // CutOutQuality
            .cutOutQuality(100)
            .rotateEnabled(false)
            //Display Crop Box
            .showCropFrame(true)
            /**
             * 设置是否压缩
             */
            .compress(true)
            /**
             * 设置压缩后文件的质量
             */
            .compressQuality(60)
            .withAspectRatio(1, 1) // set aspect ratio
            //custom UI
            .setPictureUIStyle(PictureSelectorUIStyle.ofSelectTotalStyle())
            .imageEngine(GlideEngine2.createGlideEngine())
            .forResult(REQUEST_CODE_CHOOSE)
    }


    /**
     * Shared by both share platforms; only a successful result is acted on, reporting the share
     * with type "2" so the mChangeShare observer refreshes the cached profile.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onResult(share_media: SHARE_MEDIA?) {
                ToastUtils.showShort("成功分享了")
                val map = HashMap<String, String>()
                map["type"] = "2"
                mPersonalViewModel.setChangeShare(map)
        }

        override fun onError(arg0: SHARE_MEDIA?, arg1: Throwable?) {
        }

        override fun onCancel(arg0: SHARE_MEDIA?) {
        }

        override fun onStart(p0: SHARE_MEDIA?) {

        }
    }
    /**
     * Builds one web card with the app logo as its thumbnail and a fixed title and description;
     * flag 1 shares it to WeChat, flag 2 to QQ, and any other flag does nothing.
     */
    fun setShare(flag:Int){
        val image = UMImage(this, R.mipmap.app_logo)
        val web = UMWeb("http://www.sharesite.example")
        web.title = "字母农牛兴趣社交软件"//标题
        web.setThumb(image);  //缩略图
        web.description = "同爱好就来与他，为你寻找附近同兴趣的小伙伴" //描述
        when(flag){
            1->{
                //微信
                ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
            }
            2->{
                //QQ
                ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
            }
        }
    }

}
