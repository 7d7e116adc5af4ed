/*
 * Shows a four-column grid of selectable interests, lets the user check at most three, and submits
 * them as the member's hobby. The attribute request fired in initView answers through the
 * attributeListAllBean observer, which rebuilds likeList and the adapter. Submitting joins the
 * checked values and calls subMemberInfo. Its result triggers a profile re-fetch through
 * mPersonalViewModel. That reply updates the IM profile and the cached user, signals login
 * success, and closes the screen.
 */
package com.example.bluelive.ui.login

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.base.getEventViewModel
import com.example.bluelive.databinding.ActivitySetPersonInfoThreeHobbyBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ui.aliyun.Constant
import com.example.bluelive.ui.mine.adapter.AttributeItemAdapter
import com.example.bluelive.ui.mine.bean.AttributeBean
import com.example.bluelive.ui.mine.bean.AttributeBeanData
import com.example.bluelive.ui.mine.viewmodel.PersonInfoViewModel
import com.example.bluelive.ui.video.viewmodel.PersonaViewModel
import com.example.bluelive.utils.CommonUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo

class SetPersonInfoThreeHobbyActivity : BaseActivity() {
    private val binding: ActivitySetPersonInfoThreeHobbyBinding by lazy { ActivitySetPersonInfoThreeHobbyBinding.inflate(layoutInflater) }
    private val mPersonalViewModel: PersonaViewModel by viewModels()
    private val mPersonInfoViewmodel: PersonInfoViewModel by viewModels()
    /**
     * Set on every attribute emission; lateinit, so reading it before the first emission throws.
     */
    lateinit var attributeAllData:AttributeBeanData
    /**
     * Backs the grid and is what submission reads, replaced on each attribute emission by the
     * result of CommonUtils.deepCopy.
     */
    var likeList = ArrayList<AttributeBean>()
    override fun getContentView(): LinearLayout = binding.root

    override fun initView(extras: Bundle?) {
        binding.layoutTitle.titlebar.setTitle("个人资料").setTitleColor(resources.getColor(R.color.white))
            .setLeftImageResource(R.drawable.left_icon).setLeftClickListener {
                finish()
            }

        // An empty map asks for the attributes; the answer arrives through attributeListAllBean in
        // initData.
        var map=HashMap<String, String>()
        mPersonInfoViewmodel.getAttribute(map)
        // Registers subBtn so its clicks are routed to onClickView.
        addDebouncingViews(binding.subBtn)

    }

    override fun onClickView(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.sub_btn->{
                    var choiceLikeList = ArrayList<AttributeBean>()
                    // Keeps list order, so the submitted hobbies follow grid order.
                    for(item in likeList){
                        if(item.checked){
                            choiceLikeList.add(item)
                        }
                    }
                    // Values are comma-joined with no trailing comma, e.g. checked "a", "b", "c"
                    // give "a,b,c".
                    var hobbies = StringBuilder()
                    for(i in choiceLikeList.indices){
                        val (_, attr_val) = choiceLikeList.get(i)
                        if(i==choiceLikeList.size-1){
                            hobbies.append(attr_val)
                        }else{
                            hobbies.append(attr_val+",")
                        }
                    }
                    // Nothing checked yields an empty string, so the request is stopped with a
                    // prompt.
                    if (hobbies.toString().isEmpty()) {
                        ToastUtils.showShort("请选择爱好")
                        return
                    }
                    var map=HashMap<String, String>()
                    // Throws if no user is cached.
                    map.put("member_id", CacheUtil.getUser()!!.member_id.toString())
                    map.put("accout", CacheUtil.getUser()!!.accout.toString())
                    map.put("hobby", hobbies.toString())
                    // Progress continues in the subResultBean observer below.
                    mPersonInfoViewmodel.subMemberInfo(map)
                }
            }
        }
    }

    override fun initData() {
        mPersonInfoViewmodel.attributeListAllBean.observe(this){
            attributeAllData=it
            val interestsArr = it.interestsArr
            if(interestsArr!=null){
                // A null interestsArr keeps the previous list, which is initially empty, and the
                // grid is still rebuilt.
                likeList=CommonUtils.deepCopy(interestsArr) as ArrayList<AttributeBean>
            }
            setInterest()
        }
        //回调
        mPersonalViewModel.userInfoBean.observe(this) {
            if (it != null) {
                ToastUtils.showShort("提交成功")
                val v2TIMUserFullInfo = V2TIMUserFullInfo()
                v2TIMUserFullInfo.nickname = it.nickname
                v2TIMUserFullInfo.faceUrl = it.avatar
                // Both callbacks are empty, so the IM update's outcome does not affect the rest of
                // this flow.
                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, object : V2TIMCallback {
                    override fun onSuccess() {

                    }

                    override fun onError(code: Int, desc: String) {

                    }
                })
                it.let { it1 -> CacheUtil.setUser(it1) }
                //登录成功
                getEventViewModel().isSuccessLogin().value = true
                // When Constant.isQuitFlag is true the main screen is opened; otherwise other
                // screens are told to refresh hobby and screen data.
                if(Constant.isQuitFlag) {
                    ActivityUtils.startActivity(MainActivity::class.java)
                }else {
                    //标签或名字变化
                    getEventViewModel().getHobbyUpdate()
                        .value = true
                    getEventViewModel().getScreenUpdate()
                        .value = true
                }
                // Runs in both branches.
                finish()
            }
        }
        // Any submit result re-fetches the member profile, whose reply arrives through
        // userInfoBean above.
        mPersonInfoViewmodel.subResultBean.observe(this,{
            var map=HashMap<String, String>()

            map.put("member_id", CacheUtil.getUser()!!.member_id!!)
            mPersonalViewModel.getMemberView(map)
        })
        // Setting the login flag above also lands here, and a success event raised elsewhere
        // closes this screen as well.
        getEventViewModel().isSuccessLogin().observeInActivity(this){
            if(it){
                finish()
            }
        }

    }
    fun setInterest(){//兴趣爱好
        binding.likeRl.layoutManager = GridLayoutManager(this, 4)
        // A new adapter is created on each attribute emission, with the click handler bound to the
        // current likeList.
        val attributeItemAdapter = AttributeItemAdapter(likeList, this)
        binding.likeRl.adapter = (attributeItemAdapter)
        attributeItemAdapter.setOnItemClickListener { adapter, view, position ->
            var item = likeList.get(position)
            // The cap is checked only when selecting, so unchecking is always allowed; with three
            // checked, tapping a fourth shows a toast and changes nothing.
            if (!item.checked) {
                var checkedList = ArrayList<AttributeBean>()
                for(bean in likeList){
                    if(bean.checked){
                        checkedList.add(bean)
                    }
                }
                if (checkedList.size >= 3) {
                    ToastUtils.showShort("最多只能选择3个")
                    return@setOnItemClickListener
                }
            }
            item.checked = !item.checked
            likeList.set(position, item)
            attributeItemAdapter.notifyDataSetChanged()
            var selectedList = ArrayList<AttributeBean>()
            for(bean in likeList){
                if(bean.checked){
                    selectedList.add(bean)
                }
            }
            // The counter is recounted from the list after each toggle, e.g. two checked shows
            // "(2/3)".
            binding.myNumTv.text="(${selectedList.size}/3)"
        }

    }
}
