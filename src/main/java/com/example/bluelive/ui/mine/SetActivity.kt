/*
 * Holds a title-bar helper for plain screens and the settings screen. Its rows open the policy
 * screen with type 1 or 2, log out directly, or ask for confirmation before deleting the account.
 * A delAccount answer runs the same logout as the log-out row.
 */
package com.example.bluelive.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.popup.DialogPopwindow
import com.example.bluelive.ui.aliyun.Constant
import com.example.bluelive.ui.login.LoginActivity
import com.example.bluelive.ui.mine.viewmodel.PersonInfoViewModel
import com.example.bluelive.utils.DestroyActivityUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.xuexiang.xui.widget.actionbar.TitleBar

/** Title bar of the new plain screens (layout includes xui_titlebar_layout): title and back. */
fun Activity.setTitleBar(title: String) {
    // Needs a view with id titlebar in the current layout; without one, findViewById gives null
    // and this call fails.
    findViewById<TitleBar>(R.id.titlebar).setTitle(title).setLeftImageResource(R.drawable.icon_back_black)
        .setLeftClickListener { finish() }
}

/**
 * Settings: privacy policy, user agreement, log out, delete the account.
 */
class SetActivity : BaseActivity() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_set, null) }
    private val mPersonInfoViewModel: PersonInfoViewModel by viewModels()
    private var dialog: DialogPopwindow? = null

    override fun getContentView(): View = root

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        setTitleBar("设置")
        addDebouncingViews(
            findViewById(R.id.yinsi_tv), findViewById(R.id.xieyi_tv),
            findViewById(R.id.logout_tv), findViewById(R.id.del_account_tv)
        )
    }

    override fun initData() {
        mPersonInfoViewModel.delAccountBean.observe(this) { logout() }
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.yinsi_tv -> startActivity(Intent(this, PrivacyPolicyActivity::class.java).putExtra("type", 1))
            R.id.xieyi_tv -> startActivity(Intent(this, PrivacyPolicyActivity::class.java).putExtra("type", 2))
            R.id.logout_tv -> logout()
            R.id.del_account_tv -> {
                dialog = DialogPopwindow(this, View.OnClickListener {
                    dialog?.dismiss()
                    // Either button closes the dialog; only sure_tv sends the delete request.
                    if (it.id == R.id.sure_tv) {
                        mPersonInfoViewModel.delAccount(hashMapOf("member_id" to "${CacheUtil.getUser()?.member_id}"))
                    }
                }, "确定注销账号吗？", "取消", "确定")
                dialog?.showAtLocation(root, Gravity.CENTER, 0, 0)
            }
        }
    }

    /**
     * Drops the cached member and the IM session and sets Constant.isQuitFlag. It then asks
     * DestroyActivityUtil to finish the open activities and starts LoginActivity from this
     * context.
     */
    private fun logout() {
        CacheUtil.setUser(null)
        V2TIMManager.getInstance().logout()
        Constant.isQuitFlag = true
        DestroyActivityUtil().finishAllActivity()
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
