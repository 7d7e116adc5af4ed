/*
 * Exercises the login page end to end against the test server. It covers phone login with consent,
 * captcha and SMS code, the refusal of each missing or wrong step, and a disabled member. It also
 * covers WeChat and QQ login through mobile binding, and the policy pages. The captcha is answered
 * by calling the page's JavaScript bridge with ret 0 to pass or 1 to fail. The SMS code is read
 * back from StubServer.lastSmsCode. Each test uses its own mobile number.
 */
package com.example.bluelive.login

import android.os.Looper
import android.view.View
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ui.login.DisableLoginActivity
import com.example.bluelive.ui.login.LoginActivity
import com.example.bluelive.ui.login.SetPersonInfoThreeHobbyActivity
import com.example.bluelive.ui.login.ThridBindMobileActivity
import com.example.bluelive.ui.mine.PrivacyPolicyActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LoginTest : LoginSteps() {
    @Test
    fun phoneLoginSignsUpANewMemberAndAsksForHobbies() {
        val mobile = "13940000001"
        // Uses build() rather than open() so the controller is kept and the finished screen can be
        // taken through pause, stop and destroy below.
        val screen = TestSupport.build(LoginActivity::class.java).setup()
        val login = screen.get()
        val web = login.findViewById<View>(R.id.webview)
        login.click(R.id.check_img)
        login.fill(R.id.login_phone_et, mobile)
        login.click(R.id.login_code_Tv)
        // With consent and a phone, asking for a code shows the captcha view. Passing the captcha
        // hides it and starts a disabled 60 s countdown.
        assertEquals(View.VISIBLE, web.visibility)
        login.captcha(0)
        TestSupport.idleUntil("countdown") { login.text(R.id.login_code_Tv) == "60秒后重发" }
        assertEquals(View.GONE, web.visibility)
        assertFalse(login.findViewById<View>(R.id.login_code_Tv).isEnabled)
        login.fill(R.id.login_code_et, StubServer.lastSmsCode(mobile))
        login.click(R.id.login_bnt)
        TestSupport.idleUntil("login") { login.isFinishing }
        screen.pause().stop().destroy() // as Android does once a finished screen is left
        assertEquals("登录成功", toast())
        val user = CacheUtil.getUser()!!
        assertEquals(mobile, user.accout)
        // IM login completes asynchronously after the app login, so the test waits until the IM
        // user equals the member id.
        TestSupport.idleUntil("IM login") { V2TIMManager.getInstance().loginUser == user.member_id }
        val next = started().map { it.component?.className }
        assertTrue(next.toString(), MainActivity::class.java.name in next && SetPersonInfoThreeHobbyActivity::class.java.name in next)
        // The login event is not replayed to the hobby page (it closes only on a new one).
        val hobbies = open(SetPersonInfoThreeHobbyActivity::class.java)
        TestSupport.settle(300)
        assertFalse(hobbies.isFinishing)
    }

    @Test
    fun aDisabledMemberGetsTheNoticeAndIsNotLoggedIn() {
        val mobile = "13940000009"
        TestSupport.login(mobile)
        CacheUtil.setUser(null)
        // The member exists and is logged out. Marking it disabled on the server means the next
        // login must be turned away.
        TestSupport.server!!.setMemberStatus(mobile, "0")
        val login = open(LoginActivity::class.java)
        login.click(R.id.check_img)
        login.fill(R.id.login_phone_et, mobile)
        login.click(R.id.login_code_Tv)
        login.captcha(0)
        TestSupport.idleUntil("countdown") { login.text(R.id.login_code_Tv).endsWith("秒后重发") }
        login.fill(R.id.login_code_et, StubServer.lastSmsCode(mobile))
        login.click(R.id.login_bnt)
        awaitStarted(DisableLoginActivity::class.java)
        assertNull(CacheUtil.getUser())
        // A disabled member gets the notice screen, nothing is cached, and the login page stays
        // open.
        assertFalse(login.isFinishing)
    }

    @Test
    fun loginPageRefusesWithoutConsentPhoneCaptchaOrTheRightCode() {
        val mobile = "13940000002"
        val login = open(LoginActivity::class.java)
        login.fill(R.id.login_phone_et, mobile)
        login.fill(R.id.login_code_et, "123456")
        // Without consent, phone, WeChat and QQ login all stop at the same toast, even with the
        // phone and code filled in.
        for (id in listOf(R.id.login_bnt, R.id.login_wx_bnt, R.id.login_qq_btn)) {
            login.click(id)
            assertEquals("请先阅读隐私政策和用户协议", toast())
        }
        login.click(R.id.check_tv)
        login.click(R.id.login_bnt)
        // Login is refused while no code has been requested, even though a code is typed.
        assertEquals("请先获取验证码在进行登录", toast())
        login.fill(R.id.login_phone_et, "")
        login.click(R.id.login_code_Tv)
        assertEquals("请输入手机号", toast())
        assertEquals(View.GONE, login.findViewById<View>(R.id.webview).visibility)
        login.fill(R.id.login_phone_et, mobile)
        login.click(R.id.login_code_Tv)
        login.captcha(1)
        // A failed captcha sends no SMS, so the server holds no code for this mobile.
        TestSupport.idleUntil("captcha refused") { toast() == "滑块验证失败" }
        assertNull(StubServer.lastSmsCode(mobile))
        login.captcha(0)
        TestSupport.idleUntil("sms") { StubServer.lastSmsCode(mobile) != null && login.text(R.id.login_code_Tv).endsWith("秒后重发") }
        // Picks a code that is sure to differ from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        login.fill(R.id.login_code_et, if (StubServer.lastSmsCode(mobile) == "000000") "111111" else "000000")
        login.click(R.id.login_bnt)
        TestSupport.idleUntil("server refusal") { toast() == "验证码错误" }
        assertFalse(login.isFinishing)
        assertNull(CacheUtil.getUser())
        assertNull(startedOf(ThridBindMobileActivity::class.java))
        // Moving the looper clock 61 s runs out the 60 s countdown, after which the button is
        // enabled again with its reset text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("重新获取", login.text(R.id.login_code_Tv))
        assertTrue(login.findViewById<View>(R.id.login_code_Tv).isEnabled)
    }

    @Test
    fun weChatLoginBindsAMobileThenLogsStraightIn() {
        val mobile = "13940000003"
        val login = open(LoginActivity::class.java)
        login.click(R.id.check_img)
        login.click(R.id.login_wx_bnt)
        val bindIntent = awaitStarted(ThridBindMobileActivity::class.java)
        // A WeChat account with no bound mobile is sent to the bind page with a non-empty
        // third-party id.
        assertFalse(bindIntent.getStringExtra("third_login_id").isNullOrEmpty())
        val bind = open(ThridBindMobileActivity::class.java, bindIntent)
        bind.fill(R.id.phone_et, mobile)
        bind.click(R.id.code_tv)
        TestSupport.idleUntil("sms") { bind.text(R.id.code_tv).endsWith("秒后重发") }
        bind.fill(R.id.code_et, StubServer.lastSmsCode(mobile))
        bind.click(R.id.bind_btn)
        TestSupport.idleUntil("bound") { bind.isFinishing }
        // Binding finishes both the bind page and the login page behind it, and logs in to the app
        // and to IM as that mobile.
        assertTrue(login.isFinishing)
        assertEquals("登录成功", toast())
        val user = CacheUtil.getUser()!!
        assertEquals(mobile, user.accout)
        assertEquals(user.member_id, V2TIMManager.getInstance().loginUser)

        CacheUtil.setUser(null)
        val again = open(LoginActivity::class.java)
        again.click(R.id.check_img)
        again.click(R.id.login_wx_bnt)
        // The now-bound WeChat account logs straight in as the same member, without the bind page.
        TestSupport.idleUntil("straight login") { again.isFinishing }
        assertEquals(user.member_id, CacheUtil.getUser()?.member_id)
        assertNull(startedOf(ThridBindMobileActivity::class.java))

        val qq = open(LoginActivity::class.java)
        qq.click(R.id.check_img)
        qq.click(R.id.login_qq_btn)
        val qqId = awaitStarted(ThridBindMobileActivity::class.java).getStringExtra("third_login_id")
        // QQ yields its own third-party id, so it asks for binding anew instead of reusing the
        // WeChat one.
        assertNotEquals(bindIntent.getStringExtra("third_login_id"), qqId)
    }

    @Test
    fun loginPageOpensPrivacyPolicyAndUserAgreement() {
        val login = open(LoginActivity::class.java)
        // For each link, the policy page opened from the started intent must show the matching
        // title and a text that begins with the expected opening words.
        for ((id, title, start) in listOf(Triple(R.id.login_yinsi_Tv, "隐私政策", "本应用尊重"),
                Triple(R.id.login_xieyi_Tv, "用户协议", "欢迎使用本应用"))) {
            login.click(id)
            val page = open(PrivacyPolicyActivity::class.java, awaitStarted(PrivacyPolicyActivity::class.java))
            val shown = TestSupport.texts(page.window.decorView)
            assertTrue(shown.toString(), title in shown)
            assertTrue(shown.toString(), shown.any { it.startsWith(start) })
        }
    }
}
