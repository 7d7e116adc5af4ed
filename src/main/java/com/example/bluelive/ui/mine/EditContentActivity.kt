/*
 * Tapping the submit button sends member_id, accout and the edited text through
 * PersonInfoViewModel.subMemberInfo. Its answer triggers getMemberView, and the member that comes
 * back becomes the cached member, its nickname is pushed to IM for type 1, and the screen closes.
 */
package com.example.bluelive.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.databinding.XuiTitlebarLayoutBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ui.mine.viewmodel.PersonInfoViewModel
import com.example.bluelive.ui.video.viewmodel.PersonaViewModel
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo

/**
 * Edits the nickname (type 1) or the signature (type 2): saves it, refreshes the cached member, and closes.
 * A new nickname also goes to the IM profile.
 */
class EditContentActivity : BaseActivity() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_edit_content, null) }
    private val mPersonInfoViewModel: PersonInfoViewModel by viewModels()
    private val mPersonalViewModel: PersonaViewModel by viewModels()
    private lateinit var contentEt: EditText
    private var type = 1

    override fun getContentView(): View = root

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        // A missing extra falls back to 1, so the nickname is edited unless the caller asks
        // otherwise; any other value is handled as the signature.
        type = extras?.getInt("type", 1) ?: 1
        XuiTitlebarLayoutBinding.bind(root.findViewById(R.id.layout_title)).titlebar
            .setTitle(if (type == 1) "修改昵称" else "个性签名")
            .setLeftImageResource(R.drawable.icon_back_black).setLeftClickListener { finish() }
        contentEt = root.findViewById(R.id.content_et)
        contentEt.hint = if (type == 1) "请输入昵称" else "请输入个性签名"
        contentEt.setText(extras?.getString("content") ?: "")
        contentEt.setSelection(contentEt.text.length)
        addDebouncingViews(root.findViewById(R.id.sub_btn))
    }

    override fun onClickView(v: View?) {
        val text = contentEt.text.toString().trim()
        // With no cached member nothing is sent, because member_id and accout come from it.
        val user = CacheUtil.getUser() ?: return
        // Only a nickname must be non-empty; an empty signature is still submitted.
        if (type == 1 && text.isEmpty()) return ToastUtils.showShort("请输入昵称")
        val map = hashMapOf("member_id" to "${user.member_id}", "accout" to "${user.accout}")
        // The text goes under "nickname" for type 1 and under "sign" otherwise, so the request
        // carries only that one field.
        map[if (type == 1) "nickname" else "sign"] = text
        mPersonInfoViewModel.subMemberInfo(map)
    }

    override fun initData() {
        mPersonInfoViewModel.subResultBean.observe(this) {
            // The submit answer itself is not read; it only starts the reload, so the cache gets
            // the server's copy of the member.
            mPersonalViewModel.getMemberView(hashMapOf("member_id" to "${CacheUtil.getUser()?.member_id}"))
        }
        mPersonalViewModel.userInfoBean.observe(this) {
            CacheUtil.setUser(it)
            if (type == 1) {
                // The IM callback ignores the outcome, so the toast and finish happen whether or
                // not the IM nickname changed.
                V2TIMManager.getInstance().setSelfInfo(V2TIMUserFullInfo().apply { setNickname(it.nickname) }, object : V2TIMCallback {
                    override fun onSuccess() {}
                    override fun onError(code: Int, desc: String) {}
                })
            }
            ToastUtils.showShort("保存成功")
            finish()
        }
    }
}
