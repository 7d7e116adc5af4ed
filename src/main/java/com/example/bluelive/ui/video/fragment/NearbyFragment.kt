/*
 * Shows a paged, pull-to-refresh list of members, fetched through NearbyModel with the cached
 * location and the stored filter values, either as nearby or as online members depending on the
 * "type" argument. The refresh listener resets page to 1 and the load-more listener raises it.
 * getNearMember builds the request map, and the observers in initData read the same page counter
 * to decide whether to replace mData or append to it. Item taps send a greeting text over the IM
 * SDK, open an existing chat, or open the member's profile. A location-fixed event or a filter
 * change starts a new refresh.
 */
package com.example.bluelive.ui.video.fragment

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.example.bluelive.R
import com.example.bluelive.base.BaseFragment
import com.example.bluelive.base.eventViewModel
import com.example.bluelive.databinding.FragmentHotVideoBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ext.age_max
import com.example.bluelive.ext.age_min
import com.example.bluelive.ext.height_max
import com.example.bluelive.ext.height_min
import com.example.bluelive.ext.isDiseaseAccount
import com.example.bluelive.ext.meet_attrite
import com.example.bluelive.ext.province_city
import com.example.bluelive.ext.selectHobby
import com.example.bluelive.ext.verifyingLogin
import com.example.bluelive.ext.weight_max
import com.example.bluelive.ext.weight_min
import com.example.bluelive.popup.LocationTipDialog
import com.example.bluelive.ui.mine.chat.TUIC2CChatActivity
import com.example.bluelive.ui.video.activity.PersonInfoActivity
import com.example.bluelive.ui.video.adapter.VideoNearListAdapter
import com.example.bluelive.ui.video.bean.EventbusLocationFixedSuccessBean
import com.example.bluelive.ui.video.bean.NearMemberBean
import com.example.bluelive.ui.video.viewmodel.NearbyModel
import com.example.bluelive.widget.WrapContentLinearLayoutManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class NearbyFragment : BaseFragment() {

    /**
     * Resolved on first use, so it may only be read while the fragment is attached to an
     * AppCompatActivity host.
     */
    private val mActivity: AppCompatActivity by lazy {
        activity as AppCompatActivity
    }
    private val binding by lazy {
        FragmentHotVideoBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Shared state between the listeners and the observers: 1 means the next result replaces
     * mData, and any higher value means it is appended.
     */
    private var page = 1

    /**
     * A value of -1 requests nearby members and 1 requests online members; any other value makes
     * getNearMember send no request.
     */
    var type: Int? = null
    var typeText: String? = null
    private var mNearListAdapter: VideoNearListAdapter? = null
    private val mData: MutableList<NearMemberBean> = mutableListOf()

    private val mNearByModel: NearbyModel by viewModels()

    override fun getContentView() = binding.root


    /**
     * Builds a new fragment rather than returning this one, storing type under the "type" key that
     * initView reads from its bundle.
     */
    fun getInstance(type:Int): NearbyFragment {
        val fragment = NearbyFragment()
        val bundle = Bundle()
        bundle.putInt("type",type)
        fragment.arguments = bundle
        return fragment
    }

    override fun initView(bundle: Bundle?) {
        // When the bundle is null, type stays null and the type!! below throws. When the key is
        // absent, getInt gives 0, so no request is ever sent.
        type = bundle?.getInt("type")

        binding.rvTiktok.layoutManager = WrapContentLinearLayoutManager(this.context)
        mNearListAdapter = VideoNearListAdapter(mData,type!!)
        binding.rvTiktok.adapter = mNearListAdapter
        vibrator = (mContext?.getSystemService(Service.VIBRATOR_SERVICE)) as Vibrator?


        Log.e("nearbyFragment",CacheUtil.getLocation()?.latitude.toString())
        // Loads at once only if a location is cached; otherwise the list waits for
        // EventbusLocationFixedSuccessBean in onEvent.
        if(CacheUtil.getLocation()?.latitude != null){
            binding.refresh.autoRefresh()
        }
        binding.refresh.setOnRefreshListener {
            page = 1
            // Without a location, the refresh indicator is stopped at once and the user is asked
            // to enable positioning instead of a request being sent.
            if (CacheUtil.getLocation()?.latitude != null) {
                getNearMember()
            } else {
                binding.refresh.finishRefresh()
                LocationTipDialog(
                    activity,
                    object : LocationTipDialog.onClickback {
                        override fun onSure() {
                            eventViewModel.positionFlag.value = true
                        }
                    }).show()
            }

        }

        // Load-more does not check the location. After the first page, page becomes 2, so the
        // observer appends that result instead of clearing.
        binding.refresh.setOnLoadMoreListener {
            page += 1
            getNearMember()
        }


        mNearListAdapter?.addChildClickViewIds(R.id.send_lv,R.id.photo_img,R.id.con_lv)
        mNearListAdapter?.setOnItemChildClickListener { _, view, position ->
            if (!mActivity.verifyingLogin()) return@setOnItemChildClickListener
            val imgView = mNearListAdapter?.getViewByPosition(position, R.id.photo_img)
            val gmView = mNearListAdapter?.getViewByPosition(position, R.id.send_lv)
            val sendImg = mNearListAdapter?.getViewByPosition(position, R.id.send_img) as ImageView
            val sendTv = mNearListAdapter?.getViewByPosition(position, R.id.send_tv) as TextView
            val model = mData[position]
            if(view.id == R.id.send_lv){
                // A value of 0 means no greeting has been sent yet. The flag is set to 1 locally
                // before sending, so the next tap on the same row opens the chat.
                if (model.isHaveChat == 0) {

                    if (vibrator?.hasVibrator() == true) {
                        // With repeat -1 the pattern plays once: it waits 50 ms, then vibrates for
                        // 50 ms.
                        val pattern = longArrayOf(50, 50)
                        vibrator?.vibrate(pattern, -1)
                    }

                    model.isHaveChat = 1
                    mNearListAdapter?.notifyItemChanged(position)
                    val animation = AnimationUtils.loadAnimation(
                        context,
                        R.anim.anim_small2
                    )
                    imgView?.startAnimation(animation)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {}
                        override fun onAnimationRepeat(animation: Animation) {}
                    }) //监听动画播放过程


                    // If several cached entries are selected, the last one in the list supplies
                    // the greeting text.
                    var text = ""
                    CacheUtil.getYaoContentList()?.forEach {
                        if(it.isSelect){
                            text = it.content
                        }
                    }
                    // Both callbacks are empty, so isHaveChat stays 1 whether or not the send
                    // succeeds.
                    V2TIMManager.getInstance().sendC2CTextMessage(
                        text,model.member_id.toString(),
                        object : V2TIMValueCallback<V2TIMMessage?> {
                            override fun onSuccess(p0: V2TIMMessage?) {
                            }
                            override fun onError(p0: Int, p1: String) {
                            }
                        })
                } else {
                    // chatType 1 is passed along with the member id and nickname as the extras the
                    // chat screen is opened with.
                    val intent = Intent(context, TUIC2CChatActivity::class.java)
                    val bundle = Bundle().apply {
                        putString("chatId", model.member_id.toString())
                        putString("chatName", model.nickname)
                        putInt("chatType", 1)
                    }
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }else if (view.id == R.id.photo_img || view.id == R.id.con_lv) {
                // Rows for which isDiseaseAccount returns true, given the status and is_prohibit,
                // are not opened.
                if(model.status.toString().isDiseaseAccount(model.is_prohibit)){
                    return@setOnItemChildClickListener
                }
                val intent = Intent(mContext, PersonInfoActivity::class.java)
                val bundle = Bundle()
                bundle.putString("member_id", model.member_id.toString())
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }


        }

    }

    /**
     * The location entries become the text "null" when no location is cached, because toString is
     * called on a null value.
     */
    fun getNearMember() {
        val map = HashMap<String, String?>()
        map["page"] = page.toString()
        map["longitude"] = CacheUtil.getLocation()?.longitude.toString()
        map["latitude"] = CacheUtil.getLocation()?.latitude.toString()
        map["address"] = CacheUtil.getLocation()?.address.toString()
        map["age_s"] = age_min.toString()
        map["age_e"] = age_max.toString()
        map["height_s"] = height_min.toString()
        map["height_e"] = height_max.toString()
        map["weight_s"] = weight_min.toString()
        map["weight_e"] = weight_max.toString()
        map["attribute"] = meet_attrite.toString()
        map["hobby"] = selectHobby
        if (province_city.isNotEmpty()) {
            // Takes the second space-separated token, e.g. "Guangdong Shenzhen" gives "Shenzhen";
            // a non-empty value without a space makes the split index throw.
            map["city"] = province_city.split(" ")[1]
        }
        // member_id is only added for logged-in users.
        if (CacheUtil.isLogin()) {
            map["member_id"] = CacheUtil.getUser()?.member_id.toString()
        }
        // Both branches post into the same mNearMember and mFail LiveData observed in initData, so
        // one pair of observers serves either list type.
        when (type) {
            -1 -> {  //附近
                mNearByModel.getNearMember(map)
            }
            else -> {  //在线

                if (type == 1) {
                    mNearByModel.getOnLineMember(map)
                }
            }
        }
    }

    override fun initData() {
        //刷新数据 观察者模式
        mNearByModel.mNearMember.observe(this) {
            // Clearing happens only for page 1, before addAll, so a refresh replaces the list; the
            // empty-state views are toggled only on the first page.
            if (page == 1) {
                mData.clear()
                binding.refresh.finishRefresh()
                if (it.isEmpty()) {
                    binding.nodataLv.visibility = View.VISIBLE
                    binding.rvTiktok.visibility = View.GONE
                } else {
                    binding.nodataLv.visibility = View.GONE
                    binding.rvTiktok.visibility = View.VISIBLE
                }

            } else {
                binding.refresh.finishLoadMore()
            }
            mData.addAll(it)
            // The whole adapter is redrawn because mData is the same list instance the adapter was
            // built with.
            mNearListAdapter?.notifyDataSetChanged()
        }

        //错误的观察者模式
        mNearByModel.mFail.observe(this) {
            // A failure only stops the matching indicator, so mData keeps whatever it held before.
            if (page == 1) {
                binding.refresh.finishRefresh()
            } else {
                binding.refresh.finishLoadMore()
            }
        }

        // 各种筛选
        eventViewModel.screenUpdate.observeInFragment(this) {
            // Any filter change restarts from page 1 through the refresh listener.
            binding.refresh.autoRefresh()
        }


    }

    /**
     * 如果需要使用 eventbus ,将此方法返回 true
     *
     */
    override fun isRegisterEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: EventbusLocationFixedSuccessBean?) {
        // 定位成功后自动刷新
        if (eventBus != null && mData.size == 0) {
            binding.refresh.autoRefresh()
        }

    }

    /**
     * Set in initView and stays null when the system vibrator service is unavailable; the send tap
     * checks hasVibrator before using it.
     */
    var vibrator: Vibrator? = null
}
