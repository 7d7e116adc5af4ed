package com.example.bluelive.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.example.bluelive.AppTest
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.ui.aliyun.Constant
import com.example.bluelive.ui.login.LoginActivity
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration
import kotlin.concurrent.thread

/** Base of the login tests: opens screens (closed after each test by AppTest), follows started ones, drives the login page. */
abstract class LoginSteps : AppTest() {
    @Before
    fun start() {
        Constant.isQuitFlag = true
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T = TestSupport.build(cls, intent).setup().get()

    /** Every activity started since the last call. */
    fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    fun startedOf(cls: Class<*>): Intent? = started().lastOrNull { it.component?.className == cls.name }

    /** Waits until an activity of [cls] is started; its intent. */
    fun awaitStarted(cls: Class<*>): Intent {
        var found: Intent? = null
        TestSupport.idleUntil(cls.simpleName) { startedOf(cls)?.also { found = it } != null }
        return found!!
    }

    /** The latest toast's text (blankj's ToastUtils puts it in a custom view). */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { TestSupport.texts(it).firstOrNull() }

    /** Taps a view after the 500 ms debounce window, clearing earlier toasts. */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        ShadowToast.reset()
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun Activity.click(id: Int) = tap(findViewById(id))

    fun Activity.fill(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Calls the captcha page's bridge as its script would (from a WebView thread). */
    fun LoginActivity.captcha(ret: Int) {
        val bridge = shadowOf(findViewById<WebView>(R.id.webview)).getJavascriptInterface("jsBridge") as LoginActivity.JsBridge
        thread { bridge.getData("""{"ret":$ret,"ticket":"t-$ret","randstr":"r-$ret"}""") }.join(50)
    }

    /** On the login page: consent, phone, captcha, SMS code, login. */
    fun LoginActivity.phoneLogin(mobile: String) {
        click(R.id.check_img)
        fill(R.id.login_phone_et, mobile)
        click(R.id.login_code_Tv)
        captcha(0)
        TestSupport.idleUntil("countdown") { text(R.id.login_code_Tv).endsWith("秒后重发") }
        fill(R.id.login_code_et, StubServer.lastSmsCode(mobile))
        click(R.id.login_bnt)
        TestSupport.idleUntil("login") { isFinishing }
    }
}
