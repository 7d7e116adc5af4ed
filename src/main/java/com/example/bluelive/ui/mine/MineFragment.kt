/*
 * Shows the signed-in user's profile page: nickname, follow, fan and like counts, visitor count,
 * avatar, attribute line, signature, partner avatar and VIP state, and routes taps to other
 * screens. alwaysNeedReload asks PersonaViewModel for the member view using member_id taken from
 * CacheUtil.user. The userInfoBean observer then syncs the IM profile, caches the user and redraws
 * through setPersonData. The visitor list stays locked until the cached user has shared once. A
 * share goes from the dialogs through setShare and shareListener to setChangeShare, whose observer
 * fetches the profile again with the stored member_id.
 */
package com.example.bluelive.ui.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.cn.photobrowse.ImagePagerActivity
import com.example.bluelive.R
import com.example.bluelive.base.BaseFragment
import com.example.bluelive.databinding.FragmentMineBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.popup.ShareDialog
import com.example.bluelive.popup.ShareUnlockTipDialog
import com.example.bluelive.ui.login.LoginActivity
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.mine.adapter.MineLikeAdapter
import com.example.bluelive.ui.mine.attentionlist.AttentionListActivity
import com.example.bluelive.ui.mine.attentionlist.EachOtherAttentionActivity
import com.example.bluelive.ui.mine.bean.VipCheckOutBean
import com.example.bluelive.ui.mine.shop.ShopActivity
import com.example.bluelive.ui.video.activity.PersonInfoActivity
import com.example.bluelive.ui.video.viewmodel.PersonaViewModel
import com.example.bluelive.utils.DestroyActivityUtil
import com.example.bluelive.utils.GlideUtils
import com.example.bluelive.widget.DensityUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 我的
 */
class MineFragment : BaseFragment() {
    /**
     * 喜欢adapter
     */
    private var mMinelikeAdapter: MineLikeAdapter? = null

    /**
     * Holds the latest value posted to mIsVipBean and is replaced on each emission.
     */
    var vipCheckOutBean: VipCheckOutBean? = null

    /**
     * Backing list handed to MineLikeAdapter in lazyInit, so the adapter sees whatever this list
     * holds.
     */
    private var mData: MutableList<String> = ArrayList()

    /**
     * Inflated on first access, so getContentView and initView share the same view tree. The
     * layout root must be a LinearLayout to match getContentView.
     */
    private val binding: FragmentMineBinding by lazy { FragmentMineBinding.inflate(layoutInflater) }

    private val mPersonalViewModel: PersonaViewModel by viewModels()

    /**
     * Empty until lazyInit or alwaysNeedReload copies it from CacheUtil.user. The reload observers
     * send whatever value it holds at that moment.
     */
    var member_id: String = ""

    var isFirst = true

    override fun getContentView(): LinearLayout {
        return binding.root
    }

    override fun initView(bundle: Bundle?) {
        // Taps on these views reach onClickView, so each id listed in its when branches must be
        // registered here to respond.
        addDebouncingViews(
            binding.myattentionTv,
            binding.myattentionStrTv,
            binding.myFanTv,
            binding.myFanStrTv,
            binding.editTv,
            binding.shopPatentLv,
            binding.photoGuanxuanView,
            binding.photoView,
            binding.fangkeLv,
            binding.memberActiveRl,
            binding.setTv,
            binding.dtRl,
            binding.friendRl,
            binding.likeRl,
        )

        binding.editTv.visibility = View.VISIBLE

        //去UI界面去空心设置
        binding.myattentionTv.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Drawing the text with both fill and a 2px stroke makes the count numbers look bold
        // without a bold typeface.
        binding.myattentionTv.paint.setStrokeWidth(2f)
        binding.myFanTv.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        binding.myFanTv.paint.setStrokeWidth(2f)
        binding.myLikeTv.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        binding.myLikeTv.paint.setStrokeWidth(2f)

    }

    /**
     * 分享事件
     */
    @SuppressLint("WrongConstant")
    fun setShare(flag: Int) {
        // Builds one web card (link, title, thumbnail, description) and sends it to WeChat for
        // flag 1 or QQ for flag 2; any other flag shares nothing. The outcome is reported to
        // shareListener.
        val image = UMImage(activity, R.mipmap.app_logo)
        val web = UMWeb("http://www.share.example")
        web.title = "字母农牛兴趣社交软件"//标题
        web.setThumb(image)  //缩略图
        web.description = "同爱好就来与他，为你寻找附近同兴趣的小伙伴" //描述
        if (flag == 1) {
            ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web).setCallback(shareListener).share()
        } else if (flag == 2) {
            ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .withMedia(web).setCallback(shareListener).share()
        }
    }

    override fun initData() {
        // Observers use the fragment as lifecycle owner, so updates arrive only while it is at
        // least started.
        mPersonalViewModel.mIsVipBean.observe(this) {
            vipCheckOutBean = it
        }

        mPersonalViewModel.userInfoBean.observe(this) {
            // Null emissions are ignored, so the screen keeps its previous data.
            if (it != null) {

                //更新用户信息
                val infoModify = V2TIMUserFullInfo()
                infoModify.setNickname(it.nickname)
                infoModify.faceUrl = it.avatar
                infoModify.role = it.is_vip
                infoModify.selfSignature = it.current_attribute
                V2TIMManager.getInstance()
                    .setSelfInfo(infoModify, object : V2TIMCallback {
                        override fun onSuccess() {

                        }

                        override fun onError(code: Int, desc: String) {
                        }
                    })
                // Caching must happen before setPersonData, because that method reads
                // CacheUtil.user, not its argument, for the VIP check and later click handlers.
                CacheUtil.user = it
                setPersonData(it)
            }
        }

        //官宣解除
        mPersonalViewModel.deleteAnnounceBean.observe(this) {
            // After removing the announced partner, the profile is fetched again, so the
            // userInfoBean observer redraws and hides the partner avatar.
            ToastUtils.showShort("解除官宣成功")

            val map = HashMap<String, String>()
            map["member_id"] = member_id
            mPersonalViewModel.getMemberView(map)
        }

        //分享成功后请求
        mPersonalViewModel.mChangeShare.observe(this) {
            // A recorded share changes comfrom_share on the server, and refetching refreshes the
            // cached user so the visitor list unlocks.
            val map = HashMap<String, String>()
            map["member_id"] = member_id
            mPersonalViewModel.getMemberView(map)
        }
    }

    /**
     * 填充用户数据
     */
    @SuppressLint("SetTextI18n")
    fun setPersonData(info: MobileLoginEntity) {
        binding.nikeName.text = info.nickname
        binding.myattentionTv.text = info.myAttention
        binding.myFanTv.text = info.myFan
        binding.myLikeTv.text = info.myLike
        binding.visitNumTv.text = info.member_visit_num

        GlideUtils.loadCircleImage(mContext, info.avatar, binding.photoView)
        val width = DensityUtil.getScreenWidth2(mContext)
        binding.signatureTv.initWidth(width)
        binding.signatureTv.maxLines = 1
        binding.signatureTv.setHasAnimation(false)
        binding.signatureTv.setCloseInNewLine(false)

        // Joins four fields with dots, e.g. age 25, height 180, weight 70 and attribute "x" give
        // "25.180.70.x". A null field appears as the text "null".
        var data = "${info.age}.${info.height}.${info.weight}.${info.attribute}"
        binding.attributeTv.text = data

        // With no signature, the expandable signature view shows the same attribute line instead.
        if (info.sign.isNullOrEmpty()) {
            binding.signatureTv.setOriginalText(data)
        } else {
            binding.signatureTv.setOriginalText(info.sign.toString())
        }

        // The partner avatar is shown only when a partner with an avatar URL exists. Otherwise it
        // is removed from layout.
        if (info.love_member_info != null && info.love_member_info?.avatar != null) {
            binding.photoGuanxuanView.visibility = View.VISIBLE
            GlideUtils.loadCircleImage(
                mContext,
                info.love_member_info?.avatar,
                binding.photoGuanxuanView
            )
        } else {
            binding.photoGuanxuanView.visibility = View.GONE
        }

        // Status "0" clears the cached user, finishes all activities and opens login. The rest of
        // this method still runs afterwards and then sees a null cached user.
        if (info.status.equals("0")) {
            CacheUtil.user = null
            DestroyActivityUtil().finishAllActivity()
            if (activity != null) {
                activity!!.startActivity(Intent(activity, LoginActivity::class.java))
            }
        }

        //是否是VIP会员
        val strVip = CacheUtil.user?.is_vip == 1

        if (strVip) {
            binding.nikeName.setTextColor(mContext!!.getColor(R.color.red))
            binding.openVipTv.text = "已开通"
            binding.vipTv.visibility = View.VISIBLE
        } else {
            binding.vipTv.visibility = View.GONE
        }
    }

    /**
     * Runs once on first display. It builds a three-column grid over mData and reads member_id if
     * a user is cached.
     */
    override fun lazyInit() {
        super.lazyInit()
        if (CacheUtil.user != null) {
            member_id = CacheUtil.user!!.member_id.toString()
        }
        isFirst = false
        //展示点赞列表数据
        binding.likeRlv.layoutManager = GridLayoutManager(mContext, 3)
        mMinelikeAdapter = MineLikeAdapter(mData)
        binding.likeRlv.adapter = mMinelikeAdapter
    }

    /**
     * Requests the member view on every visible reload, so counts stay current after returning
     * from other screens. Nothing is requested while no user is cached.
     */
    override fun alwaysNeedReload() {
        super.alwaysNeedReload()
        if (CacheUtil.user != null) {
            member_id = CacheUtil.user!!.member_id.toString()
            val map = HashMap<String, String>()
            map["member_id"] = member_id
            mPersonalViewModel.getMemberView(map)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.set_tv -> {
                startActivity(Intent(mContext, SetActivity::class.java))
            }
            R.id.dt_rl -> {
                startActivity(Intent(mContext, MineDynamicsActivity::class.java))
            }
            R.id.friend_rl -> {
                startActivity(Intent(mContext, EachOtherAttentionActivity::class.java))
            }
            R.id.like_rl -> {
                startActivity(Intent(mContext, MineVideoActivity::class.java))
            }
            R.id.member_active_rl -> {
                // VIP members get a toast instead of the activation screen, using the same is_vip
                // == 1 test as setPersonData.
                val strVip = CacheUtil.user?.is_vip == 1

                if (strVip) {
                    ToastUtils.showShort("您已是VIP会员")
                } else {
                    startActivity(Intent(context, MemberAcvitationActivity::class.java))
                }
            }
            R.id.myattention_tv, R.id.myattention_str_tv -> {
                // AttentionListActivity picks its list from type_id: 0 here for followed users, 1
                // for fans, 3 for visitors.
                val intent = Intent(context, AttentionListActivity::class.java)
                intent.putExtra("type_id", 0)
                startActivity(intent)
            }
            R.id.myFan_tv, R.id.myFan_str_tv -> {
                val intent = Intent(context, AttentionListActivity::class.java)
                intent.putExtra("type_id", 1)
                startActivity(intent)
            }
            R.id.fangke_lv -> {
                //是否分享过
                val comfromShare = CacheUtil.user?.comfrom_share!!
                if (comfromShare > 0) {
                    val intent = Intent(context, AttentionListActivity::class.java)
                    intent.putExtra("type_id", 3)
                    startActivity(intent)
                } else {
                    //去分享
                    ShareUnlockTipDialog(activity, object : ShareUnlockTipDialog.onClickback {
                        override fun onSure() {
                            ShareDialog(
                                activity, object : ShareDialog.onClickback {
                                    override fun onShare(type: Int) {
                                        if (type == 1) {
                                            setShare(type)
                                        } else if (type == 2) {
                                            setShare(type)
                                        }
                                    }
                                },
                                true
                            ).show()
                        }
                    }).show()
                }
            }
            R.id.edit_tv -> {
                startActivity(Intent(context, EditInfoActivity::class.java))
            }
            R.id.shop_patent_lv -> {
                startActivity(Intent(context, ShopActivity::class.java))
            }
            R.id.photo_guanxuan_view -> {
                val intent = Intent(context, PersonInfoActivity::class.java)
                val bundle = Bundle()

                // With no partner cached, memberid is null and toString sends the text "null" as
                // the member id.
                val memberid = CacheUtil.user?.love_member_info?.member_id

                bundle.putString("member_id", memberid.toString())
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.photo_view -> {
                //查看大图
                val list: java.util.ArrayList<String> = java.util.ArrayList()
                // The viewer gets a one-item list starting at index 0. A missing avatar becomes an
                // empty URL.
                list.add(CacheUtil.user?.avatar ?: "")
                val intent = Intent(activity, ImagePagerActivity::class.java)

                intent.putStringArrayListExtra("image_urls", list)
                intent.putExtra("image_index", 0)
                startActivity(intent)
            }
        }
    }

    /**
     * 分享监听器
     */
    private val shareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
        }

        override fun onResult(p0: SHARE_MEDIA?) {
            val map = HashMap<String, String>()
            map["type"] = "1"
            mPersonalViewModel.setChangeShare(map)
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
        }
    }
}
