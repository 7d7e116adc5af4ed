/*
 * Binds a mobile in two steps. The code button sends an SMS for the typed mobile and stores the
 * verify id that comes back. The bind button then sends the third-party id, mobile, code and that
 * verify id. A successful bind either opens the disabled-account notice, or caches the user and
 * asks for a user sig. The sig answer, or a load error while bound, leads to loginDone, and the
 * bound flag makes that run once per bind.
 */
package com.example.bluelive.ui.login

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.base.BlueBaseApplication
import com.example.bluelive.common.UiState
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ext.checkBlank
import com.example.bluelive.ext.isDiseaseAccount
import com.example.bluelive.ext.isSetInfo
import com.example.bluelive.ui.aliyun.Constant
import com.example.bluelive.ui.login.bean.BindMobileEventBus
import com.example.bluelive.ui.login.viewmodel.LoginViewModel
import com.example.bluelive.ui.mine.setTitleBar
import com.example.bluelive.widget.CountDownTimerUtils
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.xuexiang.xutil.tip.ToastUtils.toast
import org.greenrobot.eventbus.EventBus

/**
 * Binds a mobile (SMS code) to a third-party login ("third_login_id"), then follows the login
 * success path of LoginActivity.
 */
class ThridBindMobileActivity : BaseActivity() {
    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_thrid_bind_mobile, null) }
    private val mLoginViewModel: LoginViewModel by viewModels()
    private val phoneEt by lazy { findViewById<EditText>(R.id.phone_et) }
    private val codeEt by lazy { findViewById<EditText>(R.id.code_et) }
    private val codeTv by lazy { findViewById<TextView>(R.id.code_tv) }
    /**
     * Empty when the extra is missing.
     */
    private var thirdLoginId = ""
    /**
     * Null until an SMS answer arrives, so bind is refused before then. A later SMS answer
     * replaces it.
     */
    private var verifyId: String? = null

    /** True between a successful bind and the end of the IM login. */
    private var bound = false

    override fun getContentView(): View = root

    override fun initView(extras: Bundle?) {
        immerse(true, false)
        thirdLoginId = extras?.getString("third_login_id") ?: ""
        setTitleBar("绑定手机号")
        addDebouncingViews(codeTv, findViewById(R.id.bind_btn))
    }

    override fun onClickView(v: View?) {
        // The mobile is checked first for both buttons, so an empty phone field stops the code
        // request as well as the bind.
        val mobile = checkBlank(phoneEt, "请输入手机号") ?: return
        if (v?.id == R.id.code_tv) {
            mLoginViewModel.getSendSms(hashMapOf("mobile" to mobile))
            return
        }
        val verify = checkBlank(codeEt, "请输入验证码") ?: return
        val id = verifyId ?: run {
            toast("请先获取验证码")
            return
        }
        mLoginViewModel.bindThridMobile(
            hashMapOf("third_login_id" to thirdLoginId, "mobile" to mobile, "verify" to verify, "verify_id" to id)
        )
    }

    override fun initData() {
        mLoginViewModel.mSmsEntity.observe(this) {
            verifyId = it
            // The 60-second countdown, ticking each second, starts only when the SMS answer
            // arrives, not on the tap.
            CountDownTimerUtils(codeTv, 60000, 1000).start()
        }
        mLoginViewModel.mBindMobileEntity.observe(this) {
            // For a disabled account the notice opens, the user is not cached and bound stays
            // false. loginDone never runs, so this screen stays open beneath the notice.
            if (isDiseaseAccount(it.status, "${it.is_prohibit}")) {
                ActivityUtils.startActivity(DisableLoginActivity::class.java)
                return@observe
            }
            CacheUtil.setUser(it)
            bound = true
            // bound is set before the sig request, so both the sig observer and the error observer
            // see it.
            mLoginViewModel.getUserSig()
        }
        // The screen stays open until the user sig answers, so its observer still runs.
        mLoginViewModel.mUserSig.observe(this) { sig ->
            CacheUtil.getUser()?.let {
                TUILogin.login(BlueBaseApplication.CONTEXT, 1400668550, it.member_id.toString(), sig,
                    object : TUICallback {
                        override fun onSuccess() {}
                        override fun onError(errorCode: Int, errorMsg: String) {
                            Log.e("TUILogin", errorMsg)
                        }
                    })
            }
            // The IM login is not awaited. loginDone runs right after the login starts, and an IM
            // error is only logged.
            loginDone()
        }
        // After a bind, a load error still completes the login path. Before a bind, bound is false
        // and errors are ignored.
        mLoginViewModel.uiState.observe(this) { if (bound && it == UiState.LoadError) loginDone() }
    }

    private fun loginDone() {
        if (!bound) return
        // Cleared first, so a second trigger, such as the sig answering after an error already ran
        // this, does nothing.
        bound = false
        toast("登录成功")
        EventBus.getDefault().post(BindMobileEventBus(isLogin = true))
        // MainActivity is started only while Constant.isQuitFlag says none is running.
        if (Constant.isQuitFlag) ActivityUtils.startActivity(MainActivity::class.java)
        isSetInfo(this)
        finish()
    }
}
