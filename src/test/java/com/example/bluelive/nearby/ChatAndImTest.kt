/*
 * Checks how the app works with the IM SDK inside Robolectric: chat between two members, IM login
 * through the login screen, a nickname change reaching the IM self profile, and blocking a feed
 * author. Tests switch the cached member with TestSupport.login and then log that member into the
 * IM with Nearby.imLogin, so the IM's logged-in user follows whichever member was logged in last.
 * Lists are read through rowOf, which forces a layout so that view holders exist. Screens opened
 * by a tap are built from the intent the previous activity started.
 */
package com.example.bluelive.nearby

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.example.bluelive.AppTest
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.TestSupport.texts
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.popup.ShareDialog
import com.example.bluelive.ui.login.LoginActivity
import com.example.bluelive.ui.login.bean.VerificationCodeBean
import com.example.bluelive.ui.mine.EditContentActivity
import com.example.bluelive.ui.mine.EditInfoActivity
import com.example.bluelive.ui.mine.chat.TUIC2CChatActivity
import com.example.bluelive.ui.teamup.bean.LocationSaveBean
import com.example.bluelive.ui.video.fragment.HotLocalFragment
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ChatAndImTest : AppTest() {
    /**
     * A getter, so every use calls getInstance rather than holding a stored reference.
     */
    private val im get() = V2TIMManager.getInstance()

    private fun rowOf(rv: RecyclerView, i: Int): View {
        // Measures and lays out the list at 1080 by 20000 px so RecyclerView binds holders for the
        // rows; without a layout, findViewHolderForAdapterPosition returns null and the !! throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun chatShowsTheMessagesWithThatMemberSendsTextAndTheMessagesTabListsIt() {
        val me = TestSupport.login("13970000800").member_id!!
        // The second member sends the first message, and Nearby.imLogin returns its id as peer.
        TestSupport.login("13970000801")
        val peer = Nearby.imLogin()
        im.sendC2CTextMessage("在吗", me, object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(t: V2TIMMessage?) {}
            override fun onError(code: Int, desc: String?) {}
        })
        // Switches back to the first member so the conversation is seen from the receiving side.
        TestSupport.login("13970000800")
        Nearby.imLogin()
        val main = TestSupport.build(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.message).performClick()
        TestSupport.settle(300)
        // tab2 is the tag the main screen gives the messages tab fragment once the message button
        // is tapped.
        val list = main.supportFragmentManager.findFragmentByTag("tab2")!!.view!!.findViewById<RecyclerView>(R.id.recyclerview)
        val row = rowOf(list, 0)
        assertEquals(listOf(peer, "在吗"), texts(row))
        row.performClick()
        val chat = TestSupport.build(TUIC2CChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val messages = chat.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(listOf("$peer: 在吗"), texts(rowOf(messages, 0)))
        chat.findViewById<EditText>(R.id.content_et).setText("你好")
        chat.findViewById<View>(R.id.send_tv).performClick()
        // Sending is asynchronous, so the list must grow from one message to two before the new
        // row is read.
        TestSupport.idleUntil("sent") { messages.adapter!!.itemCount == 2 }
        assertEquals(listOf("我: 你好"), texts(rowOf(messages, 1)))
        // The input field is expected to be cleared after a send.
        assertEquals("", chat.findViewById<EditText>(R.id.content_et).text.toString())
        assertEquals(listOf("在吗", "你好"), im.getC2CMessages(peer).map { it.text })
    }

    @Test
    fun loginThroughTheLoginScreenLogsTheMemberIntoTheIm() {
        val mobile = "13970000900"
        // Logged out first, so the final wait can only pass through the login that the screen
        // itself performs.
        im.logout()
        val login = TestSupport.build(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_phone_et).setText(mobile)
        login.findViewById<View>(R.id.login_code_Tv).performClick()
        // What the slider page's jsBridge.getData posts once the slider is passed.
        EventBus.getDefault().post(VerificationCodeBean(0, "ticket", "randstr"))
        // The stub server records the SMS code it issued for this number; the test waits until one
        // exists, then types it in.
        TestSupport.idleUntil("SMS") { StubServer.lastSmsCode(mobile) != null }
        TestSupport.settle(200)
        login.findViewById<EditText>(R.id.login_code_et).setText(StubServer.lastSmsCode(mobile))
        login.findViewById<View>(R.id.check_img).performClick()
        login.findViewById<View>(R.id.login_bnt).performClick()
        // Passes only when a user is cached and the IM's logged-in user is that member's id.
        TestSupport.idleUntil("IM login") { CacheUtil.getUser() != null && im.loginUser == CacheUtil.getUser()!!.member_id }
    }

    @Test
    fun aNicknameChangeIsSetAsTheImSelfInfo() {
        TestSupport.login("13970000910")
        Nearby.imLogin()
        val info = TestSupport.build(EditInfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.nike_rl).performClick()
        val edit = TestSupport.build(EditContentActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.content_et).setText("星社新名")
        edit.findViewById<View>(R.id.sub_btn).performClick()
        // The IM self info is updated asynchronously after the edit screen submits; the server's
        // stored profile is then checked as well.
        TestSupport.idleUntil("self info") { im.selfInfo?.nickname == "星社新名" }
        assertEquals("星社新名", Nearby.stored().nickname)
    }

    @Test
    fun blockingAFeedAuthorPutsThemOnTheImBlacklist() {
        val author = TestSupport.login("13970000921").member_id!!
        // The author publishes directly through the API client, with the same province and city as
        // the location cached for the viewer below.
        runBlocking {
            RetrofitFactory.getInstance().service.publishVideo(mapOf("member_id" to author, "type" to "0",
                "pic" to "http://127.0.0.1/p.jpg", "title" to "黑城动态", "province" to "星省", "city" to "黑城"))
        }
        TestSupport.login("13970000920")
        Nearby.imLogin()
        CacheUtil.setLocation(LocationSaveBean("-20.0", "170.0", "黑城路", "星省", "黑城"))
        val main = TestSupport.build(MainActivity::class.java).setup().get()
        TestSupport.settle(300)
        // The HotLocalFragment whose typeFlag argument is 0 is taken as the local feed.
        val local = main.supportFragmentManager.fragments.filterIsInstance<HotLocalFragment>()
            .first { it.arguments?.getInt("typeFlag") == 0 }
        val rv = local.view!!.findViewById<RecyclerView>(R.id.rv_tiktok)
        TestSupport.idleUntil("local feed") { rv.adapter!!.itemCount > 0 }
        // The row's more button opens the share dialog, whose black_tv entry blocks the author.
        rowOf(rv, 0).findViewById<View>(R.id.more_img).performClick()
        (ShadowDialog.getLatestDialog() as ShareDialog).findViewById<View>(R.id.black_tv).performClick()
        TestSupport.idleUntil("blacklist") { im.blackList.contains(author) }
        TestSupport.idleUntil("toast") { ShadowToast.getLatestToast() != null }
        val toast = ShadowToast.getLatestToast()
        // getTextOfLatestToast can be null for a toast built from a custom view, so the texts
        // inside its view are joined instead.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast() ?: texts(toast.view!!).joinToString())
        // The author must be the only entry on the blacklist.
        assertTrue(im.blackList.size == 1)
    }
}
