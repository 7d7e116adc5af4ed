/*
 * Checks fragments and a dialog outside their usual flow. host builds MainActivity and swaps the
 * given fragment into fl_container. Each test sets up posts, follows or likes through the API as
 * other members, then logs in the viewer before hosting, so the lists load for that viewer. Child
 * HotLocalFragment pages are then found through the activity's fragment manager by their typeFlag.
 */
package com.example.bluelive.posts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.bluelive.AppTest
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.popup.SelectReleseTypeDialog
import com.example.bluelive.posts.Posts.row
import com.example.bluelive.posts.Posts.rowOf
import com.example.bluelive.posts.Posts.tap
import com.example.bluelive.posts.Posts.until
import com.example.bluelive.ui.video.activity.PhotoDisplayActivity
import com.example.bluelive.ui.video.fragment.HotLocalFragment
import com.example.bluelive.ui.video.fragment.RecommendFragment
import com.example.bluelive.ui.video.fragment.VideoNewFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnhostedTest : AppTest() {
    private fun host(f: androidx.fragment.app.Fragment): MainActivity {
        val main = TestSupport.build(MainActivity::class.java).setup().get()
        // commitNow makes the fragment's view exist on return, so requireView works without idling
        // the looper.
        main.supportFragmentManager.beginTransaction().replace(R.id.fl_container, f).commitNow()
        return main
    }

    @Test
    fun videoNewFragmentSwitchesItsFourTabsAndListsFollowedPosts() {
        // The author publishes inside asMember and returns their own record for the follow below.
        val author = Posts.asMember("13960000041") { Posts.publish("关注的动态"); it }
        TestSupport.login("13960000042")
        runBlocking { RetrofitFactory.getInstance().service.setMemberAttention(mapOf("member_id" to author.member_id!!)) }
        val f = VideoNewFragment()
        val main = host(f)
        val v = f.requireView()
        val marks = listOf(R.id.tuijian_fu_bg_view, R.id.tongcheng_fu_bg_view, R.id.aihao_fu_bg_view, R.id.guanzu_fu_bg_view)
        // Visits the follow tab at both ends, so leaving it and coming back from the first tab is
        // checked too; each pair is a tab and the pager index it must select.
        for ((tab, i) in listOf(R.id.guanzhu_lv to 3, R.id.aihao_lv to 2, R.id.tongcheng_lv to 1, R.id.tuijian_lv to 0, R.id.guanzhu_lv to 3)) {
            tap(v.findViewById(tab))
            assertEquals(i, v.findViewById<ViewPager2>(R.id.view_pager).currentItem)
            // Exactly one marker, the one matching the page index, is visible; the other three
            // must be GONE.
            marks.forEachIndexed { j, m -> assertEquals(if (j == i) View.VISIBLE else View.GONE, v.findViewById<View>(m).visibility) }
        }
        // The followed list is the HotLocalFragment with typeFlag 1; single fails if none or
        // several match.
        val follows = main.supportFragmentManager.fragments.filterIsInstance<HotLocalFragment>().single { it.typeFlag == 1 }
        val rv = follows.requireView().findViewById<RecyclerView>(R.id.rv_tiktok)
        // rowOf waits for the followed post to appear, and a count of 1 means nothing else is
        // listed.
        rowOf(rv, "关注的动态")
        assertEquals(1, rv.adapter!!.itemCount)
    }

    @Test
    fun recommendFragmentShowsTheMostLikedPostsAndOpensThem() {
        val hot = Posts.asMember("13960000043") { Posts.publish("最热动态") }
        for (m in listOf("13960000044", "13960000045", "13960000046"))
            // Three other members each like the post, so its card must show a count of 3.
            Posts.asMember(m) { runBlocking { RetrofitFactory.getInstance().service.getVideoLike(mapOf("video_id" to hot)) } }
        val f = RecommendFragment()
        val main = host(f)
        val rv = f.requireView().findViewById<RecyclerView>(R.id.rv_tiktok)
        until("loaded") { rv.adapter!!.itemCount > 0 }
        val card = row(rv, 0)
        // The filter keeps view order, so the title must appear before the count on the card.
        assertEquals(listOf("最热动态", "3"), Posts.texts(card).filter { it == "最热动态" || it == "3" })
        tap(card)
        assertEquals(PhotoDisplayActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun selectReleaseTypeDialogReportsTheChoice() {
        val main = TestSupport.build(MainActivity::class.java).setup().get()
        val chosen = mutableListOf<Int>()
        // A new dialog per id, because each tap must dismiss it. The cancel button reports
        // nothing, which leaves only 1 and 2 recorded.
        for (id in listOf(R.id.photo_tv, R.id.video_tv, R.id.tv_cancal)) {
            val d = SelectReleseTypeDialog(main) { chosen += it }
            d.show()
            tap(d.findViewById(id))
            assertFalse(d.isShowing)
        }
        assertEquals(listOf(1, 2), chosen)
    }
}
