/*
 * Covers MainActivity's video tab: tab switching and the login gate on release, the recommend
 * list's paging, likes and opening posts, the local and hobby lists with distance, hobbies and the
 * more menu, and reloading the local list after a location fix. page looks up the fragment that
 * ViewPager2's fragment adapter tags "f" plus the index and returns its view. likeBoth and
 * refreshTapping make requests overlap, with two likes in flight at once and a tap during a pull
 * to refresh. Each test arranges members, locations and posts through the API before building
 * MainActivity.
 */
package com.example.bluelive.posts

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.bluelive.AppTest
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.ui.login.LoginActivity
import com.example.bluelive.ui.mine.ReportContentActivity
import com.example.bluelive.ui.teamup.bean.LocationSaveBean
import com.example.bluelive.ui.video.activity.PersonInfoActivity
import com.example.bluelive.ui.video.activity.PersonnVideoActivity
import com.example.bluelive.ui.video.activity.PhotoDisplayActivity
import com.example.bluelive.ui.video.bean.EventbusLocationFixedSuccessBean
import com.example.bluelive.ui.video.bean.TiktokBean
import com.example.bluelive.ui.videorecord.videopublish.PhotoPublisherActivity
import com.example.bluelive.posts.Posts.row
import com.example.bluelive.posts.Posts.rowOf
import com.example.bluelive.posts.Posts.tap
import com.example.bluelive.posts.Posts.texts
import com.example.bluelive.posts.Posts.until
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VideoFeedsTest : AppTest() {
    private fun main() = TestSupport.build(MainActivity::class.java).setup().get()
    private fun page(main: MainActivity, i: Int) =
        main.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()

    /** Two quick like taps on rows [a] and [b], both requests in flight at once: each row ends liked. */
    private fun likeBoth(rv: RecyclerView, a: Int, b: Int) {
        // Both rows are fetched before any click, so each is held even if laying out the second
        // scrolls the first away.
        val rows = listOf(a, b).map { row(rv, it) }
        // a row still shown is taken as last laid out; one scrolled out keeps its row in the list's cache
        listOf(a, b).zip(rows) { p, v -> (rv.findViewHolderForAdapterPosition(p)?.itemView ?: v).findViewById<View>(R.id.zan_lv) }
            .forEach { it.performClick() }
        until("both liked") { listOf(a, b).all { texts(row(rv, it)).contains("1") } }
    }

    /** Pulls page [i] to refresh and taps [shown], a row shown before, while the reply is still out: the tap is ignored. */
    private fun refreshTapping(main: MainActivity, i: Int, shown: View) {
        // The single idle starts the refresh request, and the click goes in before its reply has
        // been handled; callers then wait for the reloaded list.
        page(main, i).findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        shown.performClick()
    }

    @Test
    fun videoTabSwitchesPagesAndReleaseNeedsAMember() {
        // Logged out, so the release button must lead to LoginActivity first.
        CacheUtil.setUser(null)
        val main = main()
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        val tabs = listOf(R.id.tuijian_tv, R.id.tongcheng_tv, R.id.aihao_tv).map { main.findViewById<TextView>(it) }
        val lines = listOf(R.id.tuijian_line, R.id.tongcheng_line, R.id.aihao_line).map { main.findViewById<View>(it) }
        for ((id, i) in listOf(R.id.tongcheng_lv to 1, R.id.aihao_lv to 2, R.id.tuijian_lv to 0)) {
            tap(main.findViewById(id))
            assertEquals(i, pager.currentItem)
            // textSize is in pixels, so dividing by scaledDensity gives sp: 20 for the selected
            // tab, 16 for the others, within 0.1.
            tabs.forEachIndexed { j, tv -> assertEquals(if (j == i) 20f else 16f, tv.textSize / tv.resources.displayMetrics.scaledDensity, 0.1f) }
            // Unselected underlines are INVISIBLE rather than GONE.
            lines.forEachIndexed { j, l -> assertEquals(if (j == i) View.VISIBLE else View.INVISIBLE, l.visibility) }
        }
        tap(main.findViewById(R.id.release_tv))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Logging in without rebuilding the screen: the same button must now open the publisher.
        TestSupport.login("13960000001")
        tap(main.findViewById(R.id.release_tv))
        assertEquals(PhotoPublisherActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun recommendShowsTwoColumnsPagesOfTwentyLikesAndOpensPosts() {
        val me = TestSupport.login("13960000002")
        val video = Posts.publish("推荐视频", type = 1)
        // One video and then 21 photo posts. With the list newest first, page 1 holds 推荐图文21 down
        // to 2, and after loadMore 推荐图文1 sits at 20 and the video at 21.
        val ids = (1..21).map { Posts.publish("推荐图文$it") }
        val main = main()
        val rv = page(main, 0).findViewById<RecyclerView>(R.id.rv_tiktok)
        until("page 1") { rv.adapter!!.itemCount == 20 }
        assertEquals(2, (rv.layoutManager as androidx.recyclerview.widget.StaggeredGridLayoutManager).spanCount)
        assertTrue(texts(row(rv, 0)).containsAll(listOf("推荐图文21", me.nickname!!)))
        // like, then unlike: the count moves by one and the server keeps it
        tap(row(rv, 0).findViewById(R.id.zan_lv))
        until("liked") { texts(row(rv, 0)).contains("1") }
        // The server's like count must follow the card's, checked right after each tap.
        assertEquals("1", Posts.bean(ids.last()).likeNum)
        tap(row(rv, 0).findViewById(R.id.zan_lv))
        until("unliked") { texts(row(rv, 0)).contains("0") }
        assertEquals("0", Posts.bean(ids.last()).likeNum)
        likeBoth(rv, 1, 2)
        // a photo post opens its display, a video post the pager at its position
        tap(row(rv, 0))
        val photo = shadowOf(main).nextStartedActivity
        assertEquals(PhotoDisplayActivity::class.java.name, photo.component!!.className)
        assertEquals("推荐图文21", photo.getParcelableExtra<TiktokBean>("detailsBean")!!.title)
        page(main, 0).findViewById<SmartRefreshLayout>(R.id.refresh).loadMore()
        until("page 2") { rv.adapter!!.itemCount > 21 }
        assertTrue(texts(row(rv, 21)).contains("推荐视频"))
        tap(row(rv, 21))
        val pager = shadowOf(main).nextStartedActivity
        assertEquals(PersonnVideoActivity::class.java.name, pager.component!!.className)
        // The video opens the pager with position 21, its index in the combined list.
        assertEquals(21, pager.getIntExtra("position", -1))
        // a new post shows after a pull to refresh
        Posts.publish("推荐最新")
        refreshTapping(main, 0, row(rv, 0))
        // After a pull to refresh the list is back to a single page of 20, headed by the post
        // published just before.
        until("refreshed") { (rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.let { it.size == 20 && (it[0] as TiktokBean).title == "推荐最新" } }
    }

    @Test
    fun localAndHobbyListsShowCityHobbiesDistanceAndShareMenu() {
        // The author sets hobbies, uploads a location in the test city and publishes two posts
        // there; the block returns the author's record.
        val author = Posts.asMember("13960000003", "牛,摄影,旅游") {
            runBlocking { RetrofitFactory.getInstance().service.uploadLocation(mapOf("member_id" to it.member_id!!,
                "longitude" to "120.0", "latitude" to "30.0", "address" to "西湖", "city" to "同城甲市")) }
            Posts.publish("甲市随拍", city = "同城甲市")
            Posts.publish("同城图文", images = 3, city = "同城甲市"); it
        }
        val me = TestSupport.login("13960000004", "农,旅游,音乐")
        // Logs the viewer into the IM SDK so the blacklist can be read back later; both callbacks
        // ignore the outcome.
        V2TIMManager.getInstance().login(me.member_id, "sig", object : com.tencent.imsdk.v2.V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
        // The viewer sits 0.0225 degrees of latitude north of the posts' 30.0 at the same
        // longitude, about 2.5 km, which the card must show as 2 km.
        CacheUtil.setLocation(LocationSaveBean("30.0225", "120.0", "西湖", "浙江省", "同城甲市"))
        val main = main()
        tap(main.findViewById(R.id.tongcheng_lv))
        val local = page(main, 1).findViewById<RecyclerView>(R.id.rv_tiktok)
        val pos = rowOf(local, "同城图文")
        val card = row(local, pos)
        assertTrue(texts(card).containsAll(listOf(author.nickname!!, "刚刚  2 km", "牛", "摄影", "旅游")))
        assertEquals(3, (card.findViewById<RecyclerView>(R.id.photo_rlv).layoutManager as GridLayoutManager).spanCount)
        tap(card.findViewById(R.id.tiktok_avatar))
        assertEquals(author.member_id, shadowOf(main).nextStartedActivity.getStringExtra("member_id"))
        // The two posts' positions are found by text, since their order in the list is not fixed
        // here.
        likeBoth(local, pos, rowOf(local, "甲市随拍"))
        refreshTapping(main, 1, row(local, pos))
        // After the refresh the local list holds just the two posts in that city.
        until("local page 1") { local.adapter!!.itemCount == 2 }
        // 更多: report (type 3) and the IM blacklist
        tap(row(local, pos).findViewById(R.id.more_img))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.report_tv))
        val report = shadowOf(main).nextStartedActivity
        assertEquals(ReportContentActivity::class.java.name, report.component!!.className)
        assertEquals(3, report.getIntExtra("type", 0))
        tap(row(local, pos).findViewById(R.id.more_img))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.black_tv))
        // Blacklisting must both toast and put the author into the IM SDK's own blacklist.
        assertEquals("设置成功", Posts.toast())
        assertTrue(V2TIMManager.getInstance().blackList.contains(author.member_id))
        // 爱好: only the hobbies shared with the viewer (牛 matches 农), time without distance
        tap(main.findViewById(R.id.aihao_lv))
        val hobby = page(main, 2).findViewById<RecyclerView>(R.id.rv_tiktok)
        val h = row(hobby, rowOf(hobby, "同城图文"))
        // The filter keeps view order: nickname, then time, then title.
        assertEquals(listOf(author.nickname, "刚刚", "同城图文"), texts(h).filter { it in listOf(author.nickname, "刚刚", "同城图文") })
        assertTrue(texts(h.findViewById(R.id.hobby_rlv)).containsAll(listOf("牛", "旅游")))
        assertTrue(!texts(h.findViewById(R.id.hobby_rlv)).contains("摄影"))
    }

    @Test
    fun aLocationFixReloadsAStillEmptyLocalList() {
        TestSupport.login("13960000005")
        // A city with no posts yet, so the local list first loads empty.
        CacheUtil.setLocation(LocationSaveBean("30.0", "120.0", "", "浙江省", "同城乙市"))
        val main = main()
        tap(main.findViewById(R.id.tongcheng_lv))
        val local = page(main, 1).findViewById<RecyclerView>(R.id.rv_tiktok)
        TestSupport.settle(800)
        assertEquals(0, local.adapter!!.itemCount)
        // The post is published before the event, so the reload it triggers can find it.
        Posts.publish("乙市图文", city = "同城乙市")
        EventBus.getDefault().post(EventbusLocationFixedSuccessBean())
        until("reloaded") { local.adapter!!.itemCount == 1 }
    }
}
