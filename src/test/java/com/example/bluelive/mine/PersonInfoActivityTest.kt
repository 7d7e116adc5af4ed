/*
 * Checks PersonInfoActivity, the profile page of another member, against the server. Each test
 * creates the profile owner first and the viewer last, so the viewer is the cached member when the
 * page opens with the owner's member_id. Follow and like taps are checked both on screen and
 * through the API run as either member. Another test feeds setPersonData and the view model
 * directly to check how counts, distance and time are formatted.
 */
package com.example.bluelive.mine

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.bluelive.AppTest
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.posts.Posts
import com.example.bluelive.ui.login.LoginActivity
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.mine.ReportContentActivity
import com.example.bluelive.ui.mine.chat.TUIC2CChatActivity
import com.example.bluelive.ui.video.activity.PersonInfoActivity
import com.example.bluelive.ui.video.adapter.VideoPhotoListAdapter
import com.example.bluelive.ui.video.bean.VideoFollowEventBus
import com.example.bluelive.ui.video.bean.VideoListEntity
import com.example.bluelive.ui.video.viewmodel.VideoViewModel
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonInfoActivityTest : AppTest() {
    /**
     * Counts VideoFollowEventBus posts; registered on the default EventBus for the follow toggles
     * and unregistered afterwards.
     */
    class FollowEvents {
        var count = 0
        @Subscribe fun on(e: VideoFollowEventBus) { count++ }
    }

    private fun open(id: String?): PersonInfoActivity {
        val i = Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity::class.java).putExtra("member_id", id)
        return TestSupport.build(PersonInfoActivity::class.java, i).setup().get()
    }

    /**
     * Publishes [n] posts as [owner], each with an indexed picture URL and title.
     */
    private fun publish(owner: MobileLoginEntity, n: Int) = repeat(n) {
        MineKit.asUser(owner) { publishVideo(mapOf("member_id" to owner.member_id!!, "type" to "0", "pic" to "http://127.0.0.1/p$it.jpg", "title" to "动态$it")) }
    }

    /**
     * The number of posts the list adapter currently holds.
     */
    private fun posts(a: PersonInfoActivity) = a.findViewById<RecyclerView>(R.id.list_rlv).adapter!!.itemCount

    @Test
    fun aMembersProfileShowsThemTogglesFollowAndRecordsTheVisit() {
        val her = MineKit.member()
        MineKit.save(her, "nickname" to "阿蓝", "sign" to "你好呀")
        // Only the owner sends a location, so the page can show her city while the distance stays
        // unknown.
        MineKit.asUser(her) { uploadLocation(mapOf("longitude" to "120.1", "latitude" to "30.2", "city" to "杭州市")) }
        publish(her, 1)
        val me = MineKit.member()
        val events = FollowEvents().also { EventBus.getDefault().register(it) }
        val a = open(her.member_id)
        // Both the profile and the post list load asynchronously, so the test waits for both.
        TestSupport.idleUntil("profile") { MineKit.text(a, R.id.nike_name) == "阿蓝" && posts(a) == 1 }
        assertEquals("地区:杭州市", MineKit.text(a, R.id.ip_tv))
        assertEquals("未知", MineKit.text(a, R.id.distance_tv)) // I never sent a location: the distance is unknown
        assertEquals("你好呀", MineKit.text(a, R.id.signature_tv))
        assertEquals("关注", MineKit.text(a, R.id.attention_tv))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.other_l).visibility)
        // Opening the profile records me as her visitor.
        assertEquals(listOf(me.member_id), MineKit.asUser(her) { getVistList(mapOf()).data!!.list!!.map { it.member_id } })

        MineKit.tap(a.findViewById(R.id.attention_tv))
        TestSupport.idleUntil("followed") { MineKit.text(a, R.id.attention_tv) == "已关注" }
        // Her follow makes us mutual, but the page still shows my follow until the next tap
        // reloads it.
        MineKit.asUser(her) { setMemberAttention(mapOf("member_id" to me.member_id!!)) }
        MineKit.tap(a.findViewById(R.id.attention_tv))
        // Second tap unfollows.
        TestSupport.idleUntil("unfollowed") { MineKit.text(a, R.id.attention_tv) == "关注" }
        MineKit.tap(a.findViewById(R.id.attention_tv))
        // Third tap follows again, and since she follows me the label becomes "互关好友".
        TestSupport.idleUntil("friends") { MineKit.text(a, R.id.attention_tv) == "互关好友" }
        assertEquals("1", MineKit.text(a, R.id.myFan_tv))
        // One event per toggle: three taps, three events.
        assertEquals(3, events.count)
        EventBus.getDefault().unregister(events)

        val row = MineKit.rows(a.findViewById(R.id.list_rlv))[0]
        row.findViewById<View>(R.id.zan_lv).performClick()
        TestSupport.idleUntil("liked") { MineKit.text(row, R.id.zan_tv) == "1" }
        // The like is checked on the server as well: her post list fetched as me marks it liked.
        assertEquals("1", MineKit.asUser(me) { getVideoMyList(mapOf("member_id" to her.member_id!!)).data!!.list!![0].isLike })

        MineKit.tap(a.findViewById(R.id.chat_lv))
        assertEquals(her.member_id, shadowOf(a).nextStartedActivity.also {
            // Chat opens TUIC2CChatActivity with her member_id as "chatId".
            assertEquals(TUIC2CChatActivity::class.java.name, it.component!!.className) }.getStringExtra("chatId"))
        MineKit.tap(a.findViewById(R.id.right_icon))
        val report = shadowOf(a).nextStartedActivity
        assertEquals(ReportContentActivity::class.java.name, report.component!!.className)
        // Reporting passes her member_id with type 2.
        assertEquals(her.member_id to 2, report.getStringExtra("report_id") to report.getIntExtra("type", 0))
    }

    @Test
    fun postsArePagedByTen() {
        val her = MineKit.member()
        // 11 posts is one more than the first page of 10.
        publish(her, 11)
        MineKit.member()
        val a = open(her.member_id)
        TestSupport.idleUntil("page 1") { posts(a) == 10 }
        val rv = a.findViewById<RecyclerView>(R.id.list_rlv)
        // Two posts are liked before paging, and the second page is then expected to add just the
        // 11th post.
        MineKit.rows(rv).take(2).forEach { it.findViewById<View>(R.id.zan_lv).performClick() }
        TestSupport.idleUntil("both liked") { MineKit.rows(rv).take(2).all { MineKit.text(it, R.id.zan_tv) == "1" } }
        a.findViewById<SmartRefreshLayout>(R.id.refresh).loadMore()
        TestSupport.idleUntil("page 2") { posts(a) == 11 }
    }

    @Test
    fun countsDistanceAndTimeFollowTheirRules() {
        val her = MineKit.member()
        val me = MineKit.member()
        val a = open(her.member_id)
        TestSupport.idleUntil("profile") { MineKit.text(a, R.id.nike_name) == her.nickname }
        // A list of null pushed into the view model leaves the adapter with no rows.
        ViewModelProvider(a)[VideoViewModel::class.java].mVideoMyListEntity.value = Gson().fromJson("{\"list\":null}", VideoListEntity::class.java)
        assertEquals(0, posts(a))
        val now = System.currentTimeMillis() / 1000
        // Worked numbers: 10000 stays plain, 12345 becomes "1.2万" and 105000 "10.5万"; 523 m shows
        // "0.52 km"; an update 120 s ago shows "2分钟前".
        val info = MineKit.view(me, her.member_id).copy(myFan = "12345", myAttention = "10000", myLike = "105000",
            city = "杭州市", latitude = "30.2", longitude = "120.1", distanceNum = 523.0, update_time = now - 120, is_vip = 0)
        a.setPersonData(info)
        assertEquals(listOf("10000", "1.2万", "10.5万"), listOf(R.id.myattention_tv, R.id.myFan_tv, R.id.myLike_tv).map { MineKit.text(a, it) })
        assertEquals("0.52 km", MineKit.text(a, R.id.distance_tv))
        assertEquals("2分钟前", MineKit.text(a, R.id.ago_time_tv))
        // The signature row is expected hidden for this member.
        assertEquals(View.GONE, a.findViewById<View>(R.id.signature_tv).visibility)
        // 12345 m shows "12.3 km", and an update five days old shows no time at all.
        a.setPersonData(info.copy(distanceNum = 12345.0, update_time = now - 5 * 86400))
        assertEquals("12.3 km", MineKit.text(a, R.id.distance_tv))
        assertEquals("", MineKit.text(a, R.id.ago_time_tv))
        a.setPersonData(info.copy(is_vip = 1))
        // A VIP's distance shows "隐藏" even with a location.
        assertEquals("隐藏", MineKit.text(a, R.id.distance_tv))
        a.setPersonData(info.copy(latitude = null))
        // Without a latitude the distance shows "未知".
        assertEquals("未知", MineKit.text(a, R.id.distance_tv))
    }

    @Test
    fun followAndChatNeedLoginAndMyOwnProfileHidesThem() {
        val her = MineKit.member()
        // With no cached member, follow and chat each send the user to LoginActivity.
        CacheUtil.setUser(null)
        val a = open(her.member_id)
        for (id in listOf(R.id.attention_tv, R.id.chat_lv)) {
            MineKit.tap(a.findViewById(id))
            assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        }
        CacheUtil.setUser(her)
        val mine = open(her.member_id)
        // On one's own profile the follow/chat bar and the report icon are hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.other_l, R.id.right_icon).map { mine.findViewById<View>(it).visibility })
        assertTrue(MineKit.asUser(her) { getFanList(mapOf()).data!!.list!!.isEmpty() })
    }

    @Test
    fun tapsBeforeTheProfileAnswersDoNothing() {
        val her = MineKit.member()
        MineKit.member()
        // Holding the server's monitor keeps it from answering until the block ends, so the chat,
        // report and photo taps land before the profile is known and must start nothing.
        val a = synchronized(TestSupport.server!!) { // the server answers only after the taps
            open(her.member_id).also { a -> listOf(R.id.chat_lv, R.id.right_icon, R.id.photo_view).forEach { a.findViewById<View>(it).performClick() } }
        }
        assertNull(shadowOf(a).nextStartedActivity)
        TestSupport.idleUntil("profile") { MineKit.text(a, R.id.nike_name) == her.nickname }
    }

    @Test
    fun aRowReboundForAnAuthorWithoutHobbiesShowsNone() {
        // An author logged in with null as the second argument, whose posts are expected to show
        // no hobby.
        val plain = TestSupport.login("13970180001", null)
        val id = MineKit.asUser(plain) { publishVideo(mapOf("member_id" to plain.member_id!!, "type" to "0", "pic" to "http://127.0.0.1/p.jpg", "title" to "无爱好")).data.toString() }
        val her = MineKit.member()
        publish(her, 1)
        MineKit.member()
        val rv = open(her.member_id).findViewById<RecyclerView>(R.id.list_rlv)
        // Her row is expected to show the hobby "旅游" before the rebind.
        TestSupport.idleUntil("her hobby") { MineKit.rows(rv).firstOrNull()?.let { "旅游" in TestSupport.texts(it) } == true }
        (rv.adapter as VideoPhotoListAdapter).setData(0, Posts.bean(id))
        // Rebinding row 0 with the other author's post must clear the hobby the row showed before.
        TestSupport.idleUntil("rebound") { MineKit.text(MineKit.rows(rv)[0], R.id.tiktok_title) == "无爱好" }
        assertFalse("旅游" in TestSupport.texts(MineKit.rows(rv)[0]))
    }
}
