/*
 * Drives account flows through real screens against the test server: choosing interests, the login
 * gate for visitors, logging out from settings, deleting the account, and the captcha web page.
 * Each test signs in its own mobile number so accounts never collide. Screens started by a tap are
 * followed through started(), startedOf() and awaitStarted(). Each tap waits out the debounce and
 * clears earlier toasts, so toast() reads only that tap's result.
 */
package com.example.bluelive.login

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.ui.aliyun.Constant
import com.example.bluelive.ui.login.LoginActivity
import com.example.bluelive.ui.login.SetPersonInfoThreeHobbyActivity
import com.example.bluelive.ui.login.TxyHkActivity
import com.example.bluelive.ui.mine.SetActivity
import com.example.bluelive.ui.video.activity.PersonInfoActivity
import com.example.bluelive.ui.videorecord.videopublish.PhotoPublisherActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AccountTest : LoginSteps() {
    /**
     * Logs in without interests so the member still needs the setup page. It waits until more than
     * four interests are loaded, then returns the page together with a function that taps the item
     * at a given adapter position. The extra 100 ms of looper time runs anything posted after the
     * data arrived.
     */
    private fun hobbyPage(mobile: String): Pair<SetPersonInfoThreeHobbyActivity, (Int) -> Unit> {
        TestSupport.login(mobile, hobby = null)
        val page = open(SetPersonInfoThreeHobbyActivity::class.java)
        val list = page.findViewById<RecyclerView>(R.id.like_rl)
        TestSupport.idleUntil("interests") { (list.adapter?.itemCount ?: 0) > 4 }
        assertEquals(4, (list.layoutManager as GridLayoutManager).spanCount)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return page to { i -> tap(list.findViewHolderForAdapterPosition(i)!!.itemView) }
    }

    @Test
    fun hobbySetupSavesThePicksAndOpensMain() {
        val (page, pick) = hobbyPage("13940000011")
        pick(0)
        pick(2)
        assertEquals("(2/3)", page.text(R.id.my_num_tv))
        page.click(R.id.sub_btn)
        TestSupport.idleUntil("saved") { page.isFinishing }
        assertEquals("旅游,电影", CacheUtil.getUser()!!.hobby)
        assertNotNull(startedOf(MainActivity::class.java))
    }

    @Test
    fun hobbySetupNeedsOneAndRefusesAFourth() {
        val (page, pick) = hobbyPage("13940000012")
        // Submitting with nothing picked shows a toast instead of saving.
        page.click(R.id.sub_btn)
        assertEquals("请选择爱好", toast())
        (0..2).forEach(pick)
        assertEquals("(3/3)", page.text(R.id.my_num_tv))
        pick(3)
        assertEquals("最多只能选择3个", toast())
        assertEquals("(3/3)", page.text(R.id.my_num_tv))
        // Tapping a picked item again deselects it and frees a slot, so position 3 can be taken.
        // The saved list then holds positions 0, 2 and 3.
        pick(1)
        pick(3)
        page.click(R.id.sub_btn)
        TestSupport.idleUntil("saved") { page.isFinishing }
        assertEquals("旅游,电影,健身", CacheUtil.getUser()!!.hobby)
    }

    @Test
    fun loginGateSendsVisitorsToLoginAndLetsMembersThrough() {
        val other = TestSupport.login("13940000013")
        // A second member is created to be viewed, then the cache is cleared so the screens run as
        // a visitor.
        CacheUtil.setUser(null)
        val main = open(MainActivity::class.java)
        // Empties the started-activity queue so that the next startedOf check sees only what the
        // tap started.
        started()
        main.click(R.id.release_tv)
        assertNotNull(startedOf(LoginActivity::class.java))
        val profile = open(PersonInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity::class.java).putExtra("member_id", other.member_id))
        profile.click(R.id.attention_tv)
        assertNotNull(startedOf(LoginActivity::class.java))

        // Logs in while both screens stay open, so the same taps must now pass the gate without
        // reopening either screen.
        TestSupport.login("13940000014")
        main.click(R.id.release_tv)
        val next = started().map { it.component?.className }
        assertTrue(next.toString(), PhotoPublisherActivity::class.java.name in next && LoginActivity::class.java.name !in next)
        profile.click(R.id.attention_tv)
        TestSupport.idleUntil("followed") { profile.text(R.id.attention_tv) == "已关注" }
        assertNull(startedOf(LoginActivity::class.java))
    }

    @Test
    fun settingsLogOutClosesEverythingAndLoggingInAgainOpensMain() {
        val mobile = "13940000015"
        val me = TestSupport.login(mobile)
        val main = open(MainActivity::class.java)
        main.click(R.id.mine)
        TestSupport.idleUntil("mine profile") { main.text(R.id.nikeName) == me.nickname }
        main.click(R.id.set_tv)
        val set = open(SetActivity::class.java, awaitStarted(SetActivity::class.java))
        set.click(R.id.logout_tv)
        assertNull(CacheUtil.getUser())
        // Logout must clear the cached member and finish both open screens together.
        assertTrue(main.isFinishing && set.isFinishing)
        assertTrue(Constant.isQuitFlag)
        val login = open(LoginActivity::class.java, awaitStarted(LoginActivity::class.java))
        login.phoneLogin(mobile)
        assertEquals(mobile, CacheUtil.getUser()?.accout)
        assertNotNull(startedOf(MainActivity::class.java))
    }

    @Test
    fun deleteAccountLogsOutAndTheMobileSignsUpAnew() {
        val mobile = "13940000016"
        val old = TestSupport.login(mobile)
        val set = open(SetActivity::class.java)
        set.click(R.id.del_account_tv)
        // Read on each call, because the confirmation is whichever popup window is latest at that
        // moment.
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView }
        tap(popup().findViewById(R.id.cancel_tv))
        assertEquals(old.member_id, CacheUtil.getUser()?.member_id)
        set.click(R.id.del_account_tv)
        tap(popup().findViewById(R.id.sure_tv))
        TestSupport.idleUntil("deleted") { CacheUtil.getUser() == null }
        val gone = runBlocking { RetrofitFactory.getInstance().service.getMemberView(mapOf("member_id" to old.member_id!!)) }
        // Asking the server directly for the old member must fail with a non-zero code, which
        // shows the account is gone on the server and not only logged out locally.
        assertNotEquals(0, gone.code)
        val login = open(LoginActivity::class.java, awaitStarted(LoginActivity::class.java))
        login.phoneLogin(mobile)
        // The same mobile then signs up as a new member id, and the interests page opens as it
        // does for any new member.
        assertNotEquals(old.member_id, CacheUtil.getUser()!!.member_id)
        assertNotNull(startedOf(SetPersonInfoThreeHobbyActivity::class.java))
    }

    @Test
    fun captchaPageLoadsTheAssetAndLogsWhatItsBridgeGets() {
        val page = open(TxyHkActivity::class.java)
        val web = shadowOf(page.findViewById<WebView>(R.id.webview))
        assertEquals("file:///android_asset/verificationCode.html?lan=zh-hk", web.lastLoadedUrl)
        // The asset must call the bridge method the activity exposes. Feeding that bridge a JSON
        // string must then write the same string to the csTest log.
        assertTrue(page.assets.open("verificationCode.html").reader().readText().contains("jsBridge.getData"))
        (web.getJavascriptInterface("jsBridge") as TxyHkActivity.JsBridge).getData("""{"ret":0,"ticket":"t"}""")
        assertTrue(ShadowLog.getLogsForTag("csTest").any { it.msg == """{"ret":0,"ticket":"t"}""" })
    }
}
