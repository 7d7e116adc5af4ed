/*
 * A three-tab video screen whose ViewPager2 holds a video list page and two HotLocalFragment
 * pages, created with arguments 0 and 2. Selecting a page restyles the matching tab label and
 * underline, and tapping a tab container moves the pager. The release button opens the photo
 * publisher only after a login check. EventBus events are handled on the main thread. A granted
 * location permission initializes the map SDK and starts location, and a later location-fixed
 * event posts the cached coordinates through VideoViewModel.
 */
package com.example.bluelive.ui.video.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.amap.api.maps.MapsInitializer
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.base.BaseFragment
import com.example.bluelive.databinding.ActivityVideoThreeBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ext.setLocationSuccess
import com.example.bluelive.ext.verifyingLogin
import com.example.bluelive.ui.video.adapter.ContentPagerAdapter
import com.example.bluelive.ui.video.adapter.ListPagerAdapter
import com.example.bluelive.ui.video.bean.EventbusLocationFixedSuccessBean
import com.example.bluelive.ui.video.bean.VideoFollowEventBus
import com.example.bluelive.ui.video.viewmodel.VideoViewModel
import com.example.bluelive.ui.videorecord.videopublish.PhotoPublisherActivity
import com.example.bluelive.utils.LocationUtils
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoThreeFragment : BaseFragment() {
    private val mActivity by lazy { activity as AppCompatActivity }
    /**
     * Inflated on first access; getContentView hands its root to the base class, so the layout
     * root must be a LinearLayout.
     */
    private val binding by lazy { ActivityVideoThreeBinding.inflate(layoutInflater) }
    private var mTitlesArrays = mutableListOf("推荐", "同城", "爱好")
    private val mFragments = ArrayList<Fragment>()
    lateinit var mainActivity: MainActivity

    private var listPagerAdapter: ListPagerAdapter? = null
    private val mVideoViewModel: VideoViewModel by viewModels()

    /**
     * Held in the companion, so the value is shared by every instance of this fragment and starts
     * at 1.
     */
    companion object {
        //视频列表父pos
        var videoParentPos: Int = 1
    }

    var lastPositon = -1
    private var onPageScrolledPosition = -1
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun getContentView(): LinearLayout {
        return binding.root
    }

    /**
     * The host must be MainActivity, or the cast throws. The order of mFragments sets page indexes
     * 0, 1 and 2, and both onPageSelected and onClickView depend on that order.
     */
    override fun initView(bundle: Bundle?) {
        mainActivity = context as MainActivity
        mFragments.add(VideoListFragment().getInstance())
        mFragments.add(HotLocalFragment().getInstance(0))
        mFragments.add(HotLocalFragment().getInstance(2))

        // If the fragment is not attached, activity is null, so the pager gets a null adapter and
        // shows no pages.
        val pagerAdapter = //要用兼容包里的,mFragments继承Fragment
            activity?.let { ContentPagerAdapter(it, mFragments) }

        binding.viewPager.adapter = pagerAdapter
        // ViewPager2 then does not save or restore its own state, so after recreation it starts
        // from the page set on the next line.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.currentItem = 0
        // A limit of 4 is above the three pages, so every page stays created once the pager lays
        // them out.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each branch sets the selected tab to 20f in black and the other two to 16f in gray,
            // and shows only the selected underline. For example, position 1 enlarges tongchengTv
            // and shows tongchengLine. Any other position changes nothing. The !! throws if
            // mContext is null.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.tuijianTv.textSize = 20f
                        binding.tongchengTv.textSize = 16f
                        binding.aihaoTv.textSize = 16f
                        binding.tuijianTv.setTextColor(
                            mContext?.resources!!.getColor(R.color.black)
                        )
                        binding.tongchengTv.setTextColor(
                            mContext?.resources!!.getColor(R.color.color_666666)
                        )
                        binding.aihaoTv.setTextColor(
                            mContext?.resources!!.getColor(R.color.color_666666)
                        )
                        binding.tuijianLine.visibility = View.VISIBLE
                        binding.tongchengLine.visibility = View.INVISIBLE
                        binding.aihaoLine.visibility = View.INVISIBLE

                    }
                    1 -> {
                        binding.tuijianTv.textSize = 16f
                        binding.tongchengTv.textSize = 20f
                        binding.aihaoTv.textSize = 16f
                        binding.tongchengTv.setTextColor(
                            mContext?.resources!!.getColor(R.color.black)
                        )
                        binding.tuijianTv.setTextColor(
                            mContext?.resources!!.getColor(R.color.color_666666)
                        )
                        binding.aihaoTv.setTextColor(
                            mContext?.resources!!.getColor(R.color.color_666666)
                        )
                        binding.tuijianLine.visibility = View.INVISIBLE
                        binding.tongchengLine.visibility = View.VISIBLE
                        binding.aihaoLine.visibility = View.INVISIBLE
                    }
                    2 -> {
                        binding.tuijianTv.textSize = 16f
                        binding.tongchengTv.textSize = 16f
                        binding.aihaoTv.textSize = 20f
                        binding.aihaoTv.setTextColor(
                            mContext?.resources!!.getColor(R.color.black)
                        )
                        binding.tuijianTv.setTextColor(
                            mContext?.resources!!.getColor(R.color.color_666666)
                        )
                        binding.tongchengTv.setTextColor(
                            mContext?.resources!!.getColor(R.color.color_666666)
                        )
                        binding.tuijianLine.visibility = View.INVISIBLE
                        binding.tongchengLine.visibility = View.INVISIBLE
                        binding.aihaoLine.visibility = View.VISIBLE
                    }
                }
            }
        })
        // These are the containers whose ids onClickView maps to pages 0, 1 and 2.
        addDebouncingViews(binding.tuijianLv, binding.tongchengLv, binding.aihaoLv)
        // Publishing opens only when verifyingLogin returns true for the host activity.
        binding.releaseTv.setOnClickListener {
            if (verifyingLogin(activity as AppCompatActivity)) {
                startActivity(Intent(activity, PhotoPublisherActivity::class.java))
            }
        }

    }

    override fun initData() {
    }

    /**
     * Only currentItem is changed here; the tab restyling happens in onPageSelected when the page
     * actually changes.
     */
    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.tuijian_lv -> {
                binding.viewPager.currentItem = 0
            }
            R.id.tongcheng_lv -> {
                binding.viewPager.currentItem = 1
            }
            R.id.aihao_lv -> {
                binding.viewPager.currentItem = 2
            }
        }
    }

    //关注
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: VideoFollowEventBus?) {
        eventBus?.let {
            eventBus.isSucess()
        }

    }

    /**
     * On grant, the show-location flag is cached as true and the SDK setup runs; on denial only
     * the flag is stored as false.
     */
    fun locationPermission() {
        PermissionHelper.requestPermission(
            4,
            object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    CacheUtil.setIsShowLocation(true)
                    setSDKInfo()
                }

                override fun onDenied() {
                    CacheUtil.setIsShowLocation(false)
                }
            })
    }

    /**
     * The privacy show and agree calls come before the location service starts, because the AMap
     * SDK requires privacy consent before it is used. The success flag is then set to true.
     */
    fun setSDKInfo() {
        MapsInitializer.updatePrivacyShow(activity, true, true)
        MapsInitializer.updatePrivacyAgree(activity, true)

        LocationUtils.getInstance().startLocalService(activity)
        setLocationSuccess(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: EventbusLocationFixedSuccessBean?) {
        eventBus?.let {
            uploadLocation()
        }
    }

    fun uploadLocation() {
        // The upload runs only for a logged-in user with a cached user object. If member_id is
        // null, the !! throws.
        if (CacheUtil.isLogin() && CacheUtil.getUser() != null) {
            val map = HashMap<String, String>()
            map["member_id"] = CacheUtil.getUser()?.member_id!!
            // If getLocation() returns null, toString() turns each of these fields into the text
            // "null" instead of leaving it out.
            map["longitude"] = CacheUtil.getLocation()?.longitude.toString()
            map["latitude"] = CacheUtil.getLocation()?.latitude.toString()
            map["address"] = CacheUtil.getLocation()?.address.toString()
            map["city"] = CacheUtil.getLocation()?.city.toString()
            // The map is sent with the keys member_id, longitude, latitude, address and city.
            mVideoViewModel.uploadLocation(map)
        }
    }
}
