/*
 * Runs the login screen, offering phone-number login with an SMS code and WeChat or QQ login
 * through the Umeng share SDK, with a privacy checkbox gating the login actions. A phone login
 * passes through a chain: a bundled slider page in the WebView reports through JsBridge, EventBus
 * hands the result to onEvent, the view model verifies the ticket and then sends the SMS, and that
 * reply supplies the mVerifyId the login button needs. Results come back through LiveData
 * observers registered in initData, which cache the user, start tuiLogin and close the screen.
 */
package com.example.bluelive.ui.login

import android.Manifest
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.base.BaseActivity
import com.example.bluelive.base.BlueBaseApplication
import com.example.bluelive.base.eventViewModel
import com.example.bluelive.databinding.ActivityLoginBinding
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ext.checkBlank
import com.example.bluelive.ext.isDiseaseAccount
import com.example.bluelive.ext.isSetInfo
import com.example.bluelive.ui.aliyun.Constant
import com.example.bluelive.ui.login.bean.BindMobileEventBus
import com.example.bluelive.ui.login.bean.VerificationCodeBean
import com.example.bluelive.ui.login.bean.WxLoginEventBus
import com.example.bluelive.ui.login.viewmodel.LoginViewModel
import com.example.bluelive.ui.mine.PrivacyPolicyActivity
import com.example.bluelive.utils.SystemUtil
import com.example.bluelive.utils.vivoSendData
import com.example.bluelive.widget.CountDownTimerUtils
import com.rich.oauth.core.RichAuth
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xuexiang.xutil.tip.ToastUtils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class LoginActivity : BaseActivity() {

    val MYPERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)

    /**
     * Inflated on first access, which happens when getContentView returns its root.
     */
    private val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }
    private val mLoginViewModel: LoginViewModel by viewModels()
    override fun getContentView(): ConstraintLayout = binding.root


    /**
     * The views passed to addDebouncingViews are the same ids that onClickView handles.
     */
    override fun initView(extras: Bundle?) {
        immerse(true, true)
        addDebouncingViews(
            binding.loginWxBnt,
            binding.loginQqBtn,
            binding.preLoginTv,
            binding.loginCodeTv,
            binding.loginBnt,
            binding.checkImg,
            binding.loginYinsiTv,
            binding.loginXieyiTv,
            binding.checkTv
        )
        webView()

    }

    private lateinit var codeWebView: WebView
    private lateinit var webSettings: WebSettings
    /**
     * Prepares the slider WebView once; it stays hidden until the code button makes it visible.
     */
    fun webView() {
        codeWebView = binding.webview
        webSettings = binding.webview.settings
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // No cache, so the bundled page is read fresh on each load.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webview.webViewClient = MyWebViewClient()
        webSettings.javaScriptEnabled = true
        // The page's script calls jsBridge.getData with its JSON result, so this name must match
        // the one the page uses.
        binding.webview.addJavascriptInterface(JsBridge(binding.webview), "jsBridge")
        // Alpha 1 out of 255 leaves the WebView background almost fully transparent, so the layout
        // behind it shows through.
        binding.webview.setBackgroundColor(Color.argb(1, 255, 255, 255));
        // Loads the bundled slider page from the app's assets, passing the lan query parameter as
        // it stands.
        binding.webview.loadUrl("file:///android_asset/verificationCode.html?lan=zh-hk")
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.login_wx_bnt -> {
                // The checkbox state is checked before each login action; WeChat, QQ and the phone
                // login button all show the same toast and stop when it is unticked.
                if (!isProviceCheck) {
                    ToastUtils.showShort("请先阅读隐私政策和用户协议")
                    return
                }
                wxLogin()
            }
            R.id.login_qq_btn -> {
                if (!isProviceCheck) {
                    ToastUtils.showShort("请先阅读隐私政策和用户协议")
                    return
                }
                onQQLogin()
            }

            // Only the phone number is checked here, so a code can be requested without ticking
            // the checkbox. Running the page's loadCode() starts the slider; the SMS itself goes
            // out later, once the slider result passes verification.
            R.id.login_code_Tv -> {
                // A null from checkBlank ends the handler.
                checkBlank(binding.loginPhoneEt, "请输入手机号") ?: return
                binding.webview.visibility = View.VISIBLE
                binding.webview.loadUrl("javascript:loadCode()")
            }
            R.id.login_bnt -> {
                if (!isProviceCheck) {
                    ToastUtils.showShort("请先阅读隐私政策和用户协议")
                    return
                }
                checkBlank(binding.loginPhoneEt, "请输入手机号") ?: return
                checkBlank(binding.loginCodeEt, "请输入验证码") ?: return
                // mVerifyId is only set by an SMS reply, so logging in before a code was sent
                // stops here.
                mVerifyId ?: run {
                    toast("请先获取验证码在进行登录")
                    return
                }
                //登录的是验证码的接口
                mMobileLoginMap["mobile"] = binding.loginPhoneEt.text.toString()
                mMobileLoginMap["verify"] = binding.loginCodeEt.text.toString()
                mMobileLoginMap["verify_id"] = mVerifyId!!
                mMobileLoginMap["phoneModel"] = SystemUtil.getSystemModel()
                mLoginViewModel.getMobileLogin(mMobileLoginMap)
            }
            R.id.check_tv, R.id.check_img -> {
                // Each tap flips the flag, and the icon is swapped to match.
                isProviceCheck = !isProviceCheck
                if (isProviceCheck) {
                    binding.checkImg.setImageResource(R.drawable.login_protocol_in)
                } else {
                    binding.checkImg.setImageResource(R.drawable.login_protocol_out)
                }
            }
            R.id.login_xieyi_Tv -> {
                // Both policy links open PrivacyPolicyActivity; only the "type" extra, 2 here and
                // 1 below, tells them apart.
                startActivity(Intent(this@LoginActivity, PrivacyPolicyActivity::class.java).putExtra("type", 2))
            }
            R.id.login_yinsi_Tv -> {
                startActivity(Intent(this@LoginActivity, PrivacyPolicyActivity::class.java).putExtra("type", 1))
            }
        }

    }

    /**
     * Holds the id from the latest SMS reply; a second request replaces it, and only the newest is
     * sent with the login.
     */
    private var mVerifyId: String? = null
    private var mSendMap = HashMap<String, String>()
    /**
     * Starts false on every new screen, so the user must tick the checkbox again each time.
     */
    private var isProviceCheck = false
    private var mMobileLoginMap = HashMap<String, String>()
    override fun initData() {
        // Each SMS reply starts a countdown on the code button: 60000 ms total in 1000 ms ticks,
        // which is 60 ticks.
        mLoginViewModel.mSmsEntity.observe(this, Observer {
            mVerifyId = it
            //获取验证码
            CountDownTimerUtils(binding.loginCodeTv, 60000, 1000).start()
        })
        mLoginViewModel.mMobileLoginEntity.observe(this, Observer {
            // The disabled-account check comes first and returns before the user is cached, so a
            // blocked account never gets stored.
            if (isDiseaseAccount(it?.status, "${it?.is_prohibit}")) {
                ActivityUtils.startActivity(DisableLoginActivity::class.java)
                return@Observer
            }
            if (Constant.isQuitFlag) {
                ActivityUtils.startActivity(MainActivity::class.java)
            }
            vivoSendData(this, "REGISTER")
            // The user must be cached before tuiLogin runs, because tuiLogin reads the cached
            // user's member_id; with no cached user it logs nothing in.
            CacheUtil.setUser(it)
            eventViewModel.isSuccessLogin.value = true
            toast("登录成功")
            // The screen closes once the user sig has answered, so tuiLogin's observer still runs.
            tuiLogin().invokeOnCompletion {
                finish()
                EventBus.getDefault().post(BindMobileEventBus(isLogin = true))
            }
            isSetInfo(this)
        })
        // Unlike the other success paths, this one neither caches a user nor calls tuiLogin; it
        // only navigates and closes.
        mLoginViewModel.mCheckTokenEntity.observe(this, Observer {
            if (Constant.isQuitFlag) {
                ActivityUtils.startActivity(MainActivity::class.java)
            }
            toast("登录成功")
            finish()
            isSetInfo(this)
        })

        mLoginViewModel.mThirdLoginEntity.observe(this, Observer {
            // A missing member_id means the third-party account has no member yet, so the user is
            // sent to bind a phone number, carrying third_login_id.
            if (it.member_id == null) {
                val intent = Intent(this@LoginActivity, ThridBindMobileActivity::class.java)
                intent.putExtra("third_login_id", it.third_login_id)
                startActivity(intent)
            } else {
                // The token arrives beside memberInfo rather than inside it, so it is copied in
                // before caching.
                it.memberInfo.token = it.token
                CacheUtil.setUser(it.memberInfo)
                toast("登录成功")
                tuiLogin().invokeOnCompletion { finish() }
                if (Constant.isQuitFlag) {
                    ActivityUtils.startActivity(MainActivity::class.java)
                }
                isSetInfo(this)
            }
        })

        //滑块验证通过后发送短信验证码
        mLoginViewModel.mVerificationCodeSuccess.observe(this, Observer {
            // The phone field is read when verification succeeds, so any edit made while the
            // slider was open is what gets sent.
            mSendMap["mobile"] = binding.loginPhoneEt.text.toString()
            mLoginViewModel.getSendSms(mSendMap)
        })

    }

    override fun onResume() {
        super.onResume()
        // Each time the screen returns to the foreground, any open RichAuth authorization page is
        // closed.
        RichAuth.getInstance().closeOauthPage();
    }

    /**
     * Asks the Umeng SDK to authorize with QQ before fetching the profile, and results come back
     * through the listener below. They only arrive if onActivityResult forwards to UMShareAPI.
     */
    fun onQQLogin() {
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        val instance = UMShareAPI.get(this)
        instance.setShareConfig(config)
        instance.getPlatformInfo(
            this,
            SHARE_MEDIA.QQ,
            object : UMAuthListener {
                override fun onComplete(
                    share_media: SHARE_MEDIA,
                    action: Int,
                    map: Map<String, String>
                ) {
                    // Values read from the map may be null; toString then turns a missing key into
                    // the text "null" rather than failing.
                    val uid = map["uid"] //uid
                    val name = map["name"] //名称
                    val gender = map["gender"] //性别
                    val iconUrl = map["iconurl"] //头像路径
                    val openid = map["openid"] //openid
                    val accessToken = map["access_token"] //access_token
                    val qqLoginMap = HashMap<String, String>()
                    with(qqLoginMap) {
                        put("login_type", "qq")
                        put("openid", openid.toString())
                        put("access_token", accessToken.toString())
                        put("nickname", name.toString())
                        put("avatar", iconUrl.toString())
                        put("phoneModel", SystemUtil.getSystemModel())
                    }
                    mLoginViewModel.getThirdLogin(qqLoginMap)
                }

                // QQ failures and cancellations are only logged, with no message to the user,
                // unlike the WeChat flow.
                override fun onError(share_media: SHARE_MEDIA, action: Int, throwable: Throwable) {
                    Log.e("qqlogin", throwable.message.toString())
                }

                override fun onCancel(share_media: SHARE_MEDIA, arg1: Int) {
                    Log.e("qqlogin", "onCancel")
                }

                override fun onStart(share_media: SHARE_MEDIA) {

                }
            })
    }

    fun wxLogin() {
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        val instance = UMShareAPI.get(this)
        instance.setShareConfig(config)
        instance.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onComplete(
                share_media: SHARE_MEDIA,
                action: Int,
                map: Map<String, String>
            ) {
                // Same flow as onQQLogin, with login_type "wx" and the same keys sent to
                // getThirdLogin.
                val openid = map["openid"] //openid
                val name = map["name"] //名称
                val gender = map["gender"] //性别
                val iconUrl = map["iconurl"] //头像路径
                val accessToken = map["access_token"] //access_token

                val wxLoginMap = HashMap<String, String>()
                with(wxLoginMap) {
                    Log.e("wxLogin", "登录成功" + openid + gender)
                    Log.e("wxLogin", "登录成功" + iconUrl)
                    Log.e("wxLogin", "登录成功" + name)
                    put("login_type", "wx")
                    put("openid", openid.toString())
                    put("access_token", accessToken.toString())
                    put("nickname", name.toString())
                    put("avatar", iconUrl.toString())
                    put("phoneModel", SystemUtil.getSystemModel())
                }
                mLoginViewModel.getThirdLogin(wxLoginMap)
            }

            // For WeChat, failure and cancellation each show a toast.
            override fun onError(share_media: SHARE_MEDIA, action: Int, throwable: Throwable) {
                Log.e("throwable", throwable.message.toString())
                ToastUtils.showShort("登录失败")
            }


            override fun onCancel(share_media: SHARE_MEDIA, arg1: Int) {
                ToastUtils.showShort("取消登录")
            }

            override fun onStart(share_media: SHARE_MEDIA) {

            }
        })
    }

    /**
     * Requests a user sig and returns that request's Job, so callers can act once the sig has
     * arrived. Each call adds another observer on mUserSig for as long as this screen lives.
     */
    fun tuiLogin(): Job {
        val sigRequest = mLoginViewModel.getUserSig()
        mLoginViewModel.mUserSig.observe(this, Observer {
            // Logs into TUILogin with the cached member_id as the user id and the sig as its
            // credential; errors are only logged.
            if (CacheUtil.getUser() != null) {
                TUILogin.login(
                    BlueBaseApplication.CONTEXT,
                    1400668550,
                    CacheUtil.getUser()!!.member_id.toString(),
                    it,
                    object : TUICallback {
                        override fun onError(errorCode: Int, errorMsg: String) {
                            Log.e("TUILogin", "**$errorMsg" +errorMsg)

                        }

                        override fun onSuccess() {
                            Log.e("TUILogin", "onSuccess")
                        }
                    })
            }
        })
        return sigRequest
    }


    /**
     * Controls how the slider WebView loads pages.
     */
    private class MyWebViewClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // A page with a certificate error is not loaded.
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.i("WebView", url + "********")
            // Only logs the URL; the default handling decides whether the WebView loads it.
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Turns JavaScript on again after every page finishes loading.
            view.settings.javaScriptEnabled = true
            super.onPageFinished(view, url)
        }
    }

    /**
     * Receives the slider result from the page's script and passes it to the activity through
     * EventBus instead of keeping a reference to it.
     */
    class JsBridge {

        var webView: WebView

        constructor(webView: WebView) {
            this.webView = webView
        }

        /**
         * Called from the page's script, on a thread that is not the main thread. Hiding the
         * WebView and parsing happen on the main thread; the parsed VerificationCodeBean is then
         * posted to onEvent.
         */
        @JavascriptInterface
        fun getData(data: String) {
            Log.e("csTest", data)
            // runBlocking keeps the script's call waiting until the main-thread block has hidden
            // the WebView and posted the event.
            runBlocking {
                launch(Dispatchers.Default) {
                    withContext(Dispatchers.Main) {
                        webView.visibility = View.GONE
                        val fromJson =
                            GsonUtils.fromJson(
                                data,
                                VerificationCodeBean::class.java
                            )
                        EventBus.getDefault().post(fromJson)
                    }
                }
            }
        }

    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: WxLoginEventBus?) {
        // Null events are ignored, as in the other handlers.
        eventBus ?: return
        // Builds the same request as wxLogin from the event's fields, so a WeChat result delivered
        // this way takes the same getThirdLogin path.
        if (eventBus.isLogin == true) {
            val wxLoginMap = HashMap<String, String>()
            with(wxLoginMap) {
                put("login_type", "wx")
                put("openid", eventBus.openid)
                put("access_token", eventBus.access_token)
                put("nickname", eventBus.nickname)
                put("avatar", eventBus.avatar)
                put("phoneModel", SystemUtil.getSystemModel())//手机型号
            }
            mLoginViewModel.getThirdLogin(wxLoginMap)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: BindMobileEventBus?) {
        eventBus ?: return
        // The mobile login observer posts this event with isLogin true once its sig request
        // completes.
        if (eventBus.isLogin == true) {
            this.finish()
        }
    }

    //滑块验证结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBus: VerificationCodeBean?) {
        eventBus ?: return
        // A ret of 0 counts as a passed slider; its ticket and randstr are then sent for
        // verification, and only a success there triggers the SMS.
        if (eventBus.ret == 0) {
            val mapVerifyCode = HashMap<String, String>()
            with(mapVerifyCode) {
                put("ticket", eventBus.ticket)
                put("randstr", eventBus.randstr)
            }
            mLoginViewModel.verificationCode(mapVerifyCode)
        }else{
            ToastUtils.showShort("滑块验证失败")
        }
    }

    //友盟第三方登录回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to Umeng; without this, the WeChat and QQ listeners would receive no
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


}
