/*
 * Covers the member's own posts screen, the video pager it opens, and the liked and collected
 * tabs, all through Posts helpers that publish posts, lay out rows and poll with until. Posts are
 * created through the API client before a screen is built. Screens opened by taps are built from
 * the intent the previous screen started. The tabs test also checks that each list reloads when
 * collectEvent, likeEvent or publishVideoEvent on eventViewModel is set.
 */
package com.example.bluelive.posts

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.example.bluelive.AppTest
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.base.eventViewModel
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.posts.Posts.row
import com.example.bluelive.posts.Posts.rowOf
import com.example.bluelive.posts.Posts.tap
import com.example.bluelive.posts.Posts.texts
import com.example.bluelive.posts.Posts.until
import com.example.bluelive.ui.mine.MineDynamicsActivity
import com.example.bluelive.ui.mine.MineLikeFragment
import com.example.bluelive.ui.mine.MineVideoActivity
import com.example.bluelive.ui.video.activity.PersonnVideoActivity
import com.example.bluelive.ui.video.activity.PhotoDisplayActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MinePostsTest : AppTest() {
    private val api get() = RetrofitFactory.getInstance().service

    private fun dynamics() = TestSupport.build(MineDynamicsActivity::class.java).setup().get()

    @Test
    fun theVideoPagerSwipesFromTheTappedPost() {
        TestSupport.login("13960000031")
        // Published in this order, the later post 视频乙 is listed first, so 视频甲 sits at position 1.
        Posts.publish("视频甲", type = 1)
        Posts.publish("视频乙", type = 1)
        val mine = dynamics()
        val rv = mine.findViewById<RecyclerView>(R.id.recyclerview)
        tap(row(rv, rowOf(rv, "视频甲")))
        val intent = shadowOf(mine).nextStartedActivity
        assertEquals(1, intent.getIntExtra("position", -1))
        val player = TestSupport.build(PersonnVideoActivity::class.java, intent).setup().get()
        val pager = player.findViewById<ViewPager2>(R.id.view_pager)
        val pages = pager.getChildAt(0) as RecyclerView
        assertEquals(1, pager.currentItem)
        assertTrue(texts(row(pages, 1)).contains("视频甲"))
        // Setting currentItem to 0 swipes back; the pager's inner RecyclerView must then bind the
        // newer post at page 0.
        pager.currentItem = 0
        until("swiped") { pager.currentItem == 0 && texts(row(pages, 0)).contains("视频乙") }
    }

    @Test
    fun myPostsArePagedLikedBoundAndDeletedOrEmpty() {
        TestSupport.login("13960000032")
        // A member with no posts must see the empty text.
        val empty = dynamics()
        until("empty state") { texts(empty.findViewById(R.id.root_lv)).contains("暂无数据") }
        TestSupport.login("13960000033")
        // Eleven posts: the first page holds ten and load more adds the last one.
        val ids = (1..11).map { Posts.publish("我的$it") }
        val mine = dynamics()
        val rv = mine.findViewById<RecyclerView>(R.id.recyclerview)
        until("page 1") { rv.adapter!!.itemCount == 10 }
        mine.findViewById<SmartRefreshLayout>(R.id.refresh).loadMore()
        until("page 2") { rv.adapter!!.itemCount == 11 }
        // This row view is kept so it can be tapped after the refresh has started.
        val shown = row(rv, 0)
        mine.findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        // Runs queued main-thread work so the refresh is in flight before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        shown.performClick() // a tap on a row still shown while the refreshed page is on its way
        // A refresh drops the list back to the first page of ten.
        until("refreshed") { rv.adapter!!.itemCount == 10 }
        tap(row(rv, 0).findViewById(R.id.zan_lv))
        until("liked") { row(rv, 0).findViewById<TextView>(R.id.zan_tv).text == "1" }
        tap(row(rv, 0).findViewById(R.id.more_img))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bind_tv))
        until("bound") { Posts.toast() == "设置成功" }
        // Binding sets attribute 1 on the newest post, the one in row 0.
        assertEquals(1, Posts.bean(ids.last()).attribute)
        until("reloaded") { rv.adapter!!.itemCount == 10 }
        tap(row(rv, 0).findViewById(R.id.more_img))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv))
        // Delete asks for confirmation in a popup window, and sure_tv confirms it.
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.sure_tv))
        // With the newest post gone, row 0 now shows 我的10.
        until("deleted") { texts(row(rv, 0)).contains("我的10") }
        // The server's list of the member's posts must hold the other ten, newest first.
        val left = runBlocking { api.getVideoMyList(mapOf("user_id" to "${com.example.bluelive.ext.CacheUtil.getUser()!!.member_id}", "page" to "1", "limit" to "20")).data!!.list!! }
        assertEquals((1..10).map { "我的$it" }.reversed(), left.map { it.title })
    }

    @Test
    fun likedAndCollectedTabsListAndReloadOnEvents() {
        // Another member publishes three posts; the viewer then likes one and collects another
        // through the API.
        val (liked, collected, later) = Posts.asMember("13960000034") { listOf("被喜欢", "被收藏", "后来的").map { Posts.publish(it) } }
        TestSupport.login("13960000035")
        runBlocking {
            api.getVideoLike(mapOf("video_id" to liked))
            api.getVideoCollect(mapOf("video_id" to collected))
        }
        val a = TestSupport.build(MineVideoActivity::class.java).setup().get()
        // Each MineLikeFragment carries a type; the asserts below read 2 as the liked list and 3
        // as the collected list.
        fun list(type: Int) = a.supportFragmentManager.fragments.filterIsInstance<MineLikeFragment>().single { it.type == type }
            .requireView().findViewById<RecyclerView>(R.id.recyclerview)
        until("liked tab", state = { list(2).adapter!!.itemCount }) { list(2).adapter!!.itemCount == 1 && texts(row(list(2), 0)).contains("被喜欢") }
        a.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        until("collected tab") { list(3).adapter!!.itemCount == 1 && texts(row(list(3), 0)).contains("被收藏") }
        // collecting on the post screen raises collectEvent; a like elsewhere raises likeEvent
        val post = TestSupport.build(PhotoDisplayActivity::class.java,
            Intent(a, PhotoDisplayActivity::class.java).putExtra("detailsBean", Posts.bean(later))).setup().get()
        until("post shown") { post.findViewById<TextView>(R.id.nike_name_tv).text.isNotEmpty() }
        tap(post.findViewById(R.id.collect_img))
        // Collecting on the post screen makes the collected list reload and grow to two.
        until("collected list reloaded") { list(3).adapter!!.itemCount == 2 }
        runBlocking { api.getVideoLike(mapOf("video_id" to later)) }
        // likeEvent is set by hand, because this like went straight through the API.
        eventViewModel.likeEvent.value = true
        until("liked list reloaded") { list(2).adapter!!.itemCount == 2 }
        // The test expects this second like call to remove the like, so after publishVideoEvent
        // the liked list is back to one.
        runBlocking { api.getVideoLike(mapOf("video_id" to liked)) }
        eventViewModel.publishVideoEvent.value = true
        until("reloaded on publish") { list(2).adapter!!.itemCount == 1 }
    }
}
