/*
 * Hosts a four-page swipeable video area with a custom tab strip, and reports the device location
 * once a fix arrives. initView builds the page list and attaches a page-change callback. Both
 * swipes and tab taps, which only set currentItem, therefore pass through onPageSelected:
 * initTitle first resets every tab, then the chosen tab is highlighted. Location works as a chain.
 * locationPermission asks for permission, and a grant leads to setSDKInfo, which sets the map
 * privacy flags and starts the location service. A later EventbusLocationFixedSuccessBean event
 * calls uploadLocation, which sends the cached position through the view model when a user is
 * logged in.
 */
package com.example.bluelive.ui.video.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.amap.api.maps.MapsInitializer
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.base.BaseFragment
import com.example.bluelive.common.Event
import com.example.bluelive.databinding.FramentVideoNewBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ext.setLocationSuccess
import com.example.bluelive.ui.video.adapter.ContentPagerAdapter
import com.example.bluelive.ui.video.adapter.ListPagerAdapter
import com.example.bluelive.ui.video.bean.EventbusLocationFixedSuccessBean
import com.example.bluelive.ui.video.bean.VideoFollowEventBus
import com.example.bluelive.ui.video.viewmodel.VideoViewModel
import com.example.bluelive.utils.LocationUtils
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

class VideoNewFragment : BaseFragment() {

    private val mActivity: AppCompatActivity by lazy {
        activity as AppCompatActivity
    }

    /**
     * Inflated once per fragment instance on first use, so getContentView and every later binding
     * access share the same view tree.
     */
    private val binding: FramentVideoNewBinding by lazy {
        FramentVideoNewBinding.inflate(layoutInflater)
    }

    lateinit var mainActivity: MainActivity

    var mRecommendedVideoFragment: RecommendFragment? = null

    private var mTitlesArrays = mutableListOf("精选", "同城", "关注", "爱好")

    private val mFragments = ArrayList<Fragment>()

    private var listPagerAdapter: ListPagerAdapter? = null

    override fun isRegisterEventBus() = true

    private val mVideoViewModel by viewModels<VideoViewModel>()

    override fun getContentView(): LinearLayout {
        return binding.root
    }

    override fun initData() {

    }

    var lastPositon = -1
    private var onPageScrolledPosition = -1

    override fun initView(bundle: Bundle?) {
        // The cast throws ClassCastException if this fragment is attached to any host other than
        // MainActivity.
        mainActivity = context as MainActivity

        mRecommendedVideoFragment = RecommendFragment()
        // This page order fixes the index mapping used by onPageSelected and onClickView: index 0
        // is the VideoListFragment, and indexes 1, 2 and 3 are HotLocalFragment instances built
        // with arguments 0, 2 and 1 in that order.
        mFragments.add(VideoListFragment().getInstance())
        mFragments.add(HotLocalFragment().getInstance(0))
        mFragments.add(HotLocalFragment().getInstance(2))
        mFragments.add(HotLocalFragment().getInstance(1))

        // If the fragment is not attached, activity is null and no adapter is set, which leaves
        // the pager empty. The preload limit of 5 set below exceeds the four pages, so all of them
        // fall inside the preload range.
        binding.viewPager.adapter = activity?.let { ContentPagerAdapter(it, mFragments) }
        // 设置是否保存所有子页面状态
        binding.viewPager.isSaveEnabled = false
        // 设置第几个页面
        binding.viewPager.currentItem = 0
        // 设置最大预加载子页面
        binding.viewPager.offscreenPageLimit = 5

        // This callback fires for user swipes and also for the currentItem changes made in
        // onClickView, so it is the single place where tab styling changes.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // initTitle must run before the switch. It resets all four tabs to normal weight,
                // grey text and a hidden indicator, and the branch below then restyles only the
                // selected tab. Reversing the order would wipe the highlight.
                initTitle()
                when (position) {
                    0 -> {
                        binding.tuijianTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        binding.tuijianFuTv.setTextColor(resources.getColor(R.color.white))
                        // Each branch loads a fresh anim_small_video animation and shows the
                        // matching indicator. For example, position 1 bolds tongchengTv, turns
                        // tongchengFuTv white and animates tongchengFuBgView in, while position 2
                        // does the same for the aihao views and position 3 for the guanzhu views.
                        val shareUrlAnim =
                            AnimationUtils.loadAnimation(context, R.anim.anim_small_video)
                        binding.tuijianFuBgView.startAnimation(shareUrlAnim)
                        binding.tuijianFuBgView.visibility = View.VISIBLE
                    }

                    1 -> {
                        binding.tongchengTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        binding.tongchengFuTv.setTextColor(resources.getColor(R.color.white))
                        val shareUrlAnim =
                            AnimationUtils.loadAnimation(context, R.anim.anim_small_video)
                        binding.tongchengFuBgView.startAnimation(shareUrlAnim)
                        binding.tongchengFuBgView.visibility = View.VISIBLE
                    }

                    2 -> {
                        binding.aihaoTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        binding.aihaoFuTv.setTextColor(resources.getColor(R.color.white))
                        val shareUrlAnim =
                            AnimationUtils.loadAnimation(context, R.anim.anim_small_video)
                        binding.aihaoFuBgView.startAnimation(shareUrlAnim)
                        binding.aihaoFuBgView.visibility = View.VISIBLE
                    }

                    3 -> {
                        binding.guanzhuTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        binding.guanzuFuTv.setTextColor(resources.getColor(R.color.white))
                        val shareUrlAnim =
                            AnimationUtils.loadAnimation(context, R.anim.anim_small_video)
                        binding.guanzuFuBgView.startAnimation(shareUrlAnim)
                        binding.guanzuFuBgView.visibility = View.VISIBLE
                    }
                }
            }
        })
        // onClickView below matches the ids of exactly these four tab containers.
        addDebouncingViews(
            binding.tuijianLv,
            binding.aihaoLv,
            binding.tongchengLv,
            binding.guanzhuLv
        )
    }

    override fun onClickView(view: View?) {
        // Tabs only move the pager, and the styling then follows through onPageSelected. This
        // id-to-index map must match the page order in initView: tuijian is 0, tongcheng is 1,
        // aihao is 2 and guanzhu is 3. A null view or any other id does nothing.
        when (view?.id) {
            R.id.tuijian_lv -> {
                binding.viewPager.currentItem = 0
            }

            R.id.aihao_lv -> {
                binding.viewPager.currentItem = 2
            }

            R.id.tongcheng_lv -> {
                binding.viewPager.currentItem = 1
            }

            R.id.guanzhu_lv -> {
                binding.viewPager.currentItem = 3
            }
        }
    }

    /**
     * Clears every tab to its unselected look. The fade-out animation runs only on indicators that
     * are currently visible, so already-hidden ones are not animated again. After this call, all
     * four indicator views are GONE.
     */
    fun initTitle() {
        binding.tuijianTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.tuijianFuTv.setTextColor(resources.getColor(R.color.color_999999))
        if (binding.tuijianFuBgView.visibility == View.VISIBLE) {
            val shareUrlAnim =
                AnimationUtils.loadAnimation(context, R.anim.anim_small_video_gone)
            binding.tuijianFuBgView.startAnimation(shareUrlAnim)
            binding.tuijianFuBgView.visibility = View.GONE
        }

        binding.aihaoTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.aihaoFuTv.setTextColor(resources.getColor(R.color.color_999999))
        if (binding.aihaoFuBgView.visibility == View.VISIBLE) {
            val shareUrlAnim =
                AnimationUtils.loadAnimation(context, R.anim.anim_small_video_gone)
            binding.aihaoFuBgView.startAnimation(shareUrlAnim)
            binding.aihaoFuBgView.visibility = View.GONE
        }

        binding.tongchengTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.tongchengFuTv.setTextColor(resources.getColor(R.color.color_999999))
        if (binding.tongchengFuBgView.visibility == View.VISIBLE) {
            val shareUrlAnim =
                AnimationUtils.loadAnimation(context, R.anim.anim_small_video_gone)
            binding.tongchengFuBgView.startAnimation(shareUrlAnim)
            binding.tongchengFuBgView.visibility = View.GONE
        }

        binding.guanzhuTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.guanzuFuTv.setTextColor(resources.getColor(R.color.color_999999))
        if (binding.guanzuFuBgView.visibility == View.VISIBLE) {
            val shareUrlAnim =
                AnimationUtils.loadAnimation(context, R.anim.anim_small_video_gone)
            binding.guanzuFuBgView.startAnimation(shareUrlAnim)
            binding.guanzuFuBgView.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotVideoEvent(event: Event<Int>) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: VideoFollowEventBus?) {
        eventBus?.isSucess
    }

    /**
     * Starts the location chain. A grant stores true for the show-location flag and continues to
     * setSDKInfo. A denial stores false and starts no location service.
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

    fun setSDKInfo() {
        // 在调用定位之前调用
        val isContains = true
        // Both privacy calls pass true and run before startLocalService, which keeps the order the
        // existing note asks for.
        MapsInitializer.updatePrivacyShow(activity, isContains, isContains)
        MapsInitializer.updatePrivacyAgree(activity, isContains)
        LocationUtils.getInstance().startLocalService(activity)
        // This is called right after the service is started, before any location fix has arrived.
        setLocationSuccess(true)
    }

    /**
     * 定位成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: EventbusLocationFixedSuccessBean?) {
        // Any non-null event triggers an upload, and the event's contents are never read. A null
        // event does nothing.
        eventBus?.let {
            uploadLocation()
        }
    }

    /**
     * 回传位置
     */
    fun uploadLocation() {
        // Both the login flag and a cached user are required. Otherwise nothing is sent.
        if (CacheUtil.isLogin() && CacheUtil.getUser() != null) {
            val params = HashMap<String, String>()
            // The !! operator throws NullPointerException if the cached user has no member_id.
            params["member_id"] = CacheUtil.getUser()?.member_id!!
            // When no location is cached, this field and the three below become the text "null",
            // because toString on a null value yields that string, and the request is still sent.
            params["longitude"] = CacheUtil.getLocation()?.longitude.toString()
            params["latitude"] = CacheUtil.getLocation()?.latitude.toString()
            params["address"] = CacheUtil.getLocation()?.address.toString()
            params["city"] = CacheUtil.getLocation()?.city.toString()
            mVideoViewModel.uploadLocation(params)
        }
    }

    companion object {
        /**
         * Because it lives in the companion object, a single mutable value is shared by every
         * instance of this fragment and outlives any one instance.
         */
        var videoParentPos = 1
    }
}
