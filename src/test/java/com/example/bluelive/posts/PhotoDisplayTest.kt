/*
 * Drives PhotoDisplayActivity under Robolectric through the app's own API client, covering a
 * viewer's actions, the owner's bind and delete menu, and a logged-out viewer. Each test first
 * creates its post as a logged-in member. It then switches or clears the cached user before open
 * builds the screen from a fresh TiktokBean, so the screen reflects the viewer rather than the
 * publisher. Actions go through Posts.tap and results are awaited with Posts.until, because
 * replies land only as the main looper runs. Launched screens are checked by popping the next
 * started intent off the activity's shadow.
 */
package com.example.bluelive.posts

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cn.photobrowse.ImagePagerActivity
import com.example.bluelive.AppTest
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.posts.Posts.row
import com.example.bluelive.posts.Posts.tap
import com.example.bluelive.posts.Posts.texts
import com.example.bluelive.posts.Posts.until
import com.example.bluelive.ui.mine.ReportContentActivity
import com.example.bluelive.ui.video.activity.PersonInfoActivity
import com.example.bluelive.ui.video.activity.PhotoDisplayActivity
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
class PhotoDisplayTest : AppTest() {
    /**
     * Builds the screen from the post as Posts.bean fetches it for the currently cached user. It
     * then waits until the author's nickname view is filled, which the tests take as the post
     * having been refreshed. Log in or clear the user before calling.
     */
    private fun open(videoId: String): PhotoDisplayActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoDisplayActivity::class.java).putExtra("detailsBean", Posts.bean(videoId))
        val a = TestSupport.build(PhotoDisplayActivity::class.java, intent).setup().get()
        until("post refreshed") { a.findViewById<TextView>(R.id.nike_name_tv).text.isNotEmpty() }
        return a
    }

    /**
     * Fills and sends the most recent dialog, so call it right after the tap that opens the
     * comment or reply box; if none opened, an older dialog would be used.
     */
    private fun send(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.message_et).setText(text)
        tap(dialog.findViewById(R.id.send_tv))
    }

    /**
     * Pops the next started intent, so each call consumes exactly one launch in order. If nothing
     * was started, reading the component fails with a null error.
     */
    private fun started(a: PhotoDisplayActivity, cls: Class<*>): Intent =
        shadowOf(a).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }

    @Test
    fun aViewerSeesImagesLikesCollectsFollowsCommentsRepliesAndReports() {
        // Posts.publish posts as whoever is cached, so the author's login must come before it and
        // the viewer's login after it.
        val author = Posts.asMember("13960000011") { it }
        val id = Posts.publish("三图动态", images = 3)
        TestSupport.login("13960000012")
        val a = open(id)
        assertEquals("三图动态", a.findViewById<TextView>(R.id.content_tv).text.toString())
        val photos = a.findViewById<RecyclerView>(R.id.photo_rlv)
        // Three images give a three-column grid; the owner test expects two columns for two
        // images.
        assertEquals(3, (photos.layoutManager as GridLayoutManager).spanCount)
        // Tapping the middle image must open the pager at index 1 while still passing all three
        // URLs.
        tap(row(photos, 1))
        val viewer = started(a, ImagePagerActivity::class.java)
        assertEquals(1, viewer.getIntExtra("image_index", -1))
        assertEquals(3, viewer.getStringArrayListExtra("image_urls")!!.size)
        // A fresh post starts at zero, so each expected label of 1 means exactly one like or
        // collect was counted.
        tap(a.findViewById(R.id.like_lv))
        until("liked") { a.findViewById<TextView>(R.id.like_tv).text == "1" }
        tap(a.findViewById(R.id.collect_img))
        until("collected") { a.findViewById<TextView>(R.id.collect_tv).text == "1" }
        tap(a.findViewById(R.id.follow_tv))
        until("followed") { a.findViewById<TextView>(R.id.follow_tv).text == "已关注" }
        // The same view toggles, so a second tap must bring the label back to the unfollowed text.
        tap(a.findViewById(R.id.follow_tv))
        until("unfollowed") { a.findViewById<TextView>(R.id.follow_tv).text == "关注" }
        // a comment, its like, a reply shown on opening the replies, and the reply's like
        tap(a.findViewById(R.id.comment_tv))
        send("第一条评论")
        val comments = a.findViewById<RecyclerView>(R.id.comment_rlv)
        until("comment shown") { texts(row(comments, 0)).contains("第一条评论") }
        tap(row(comments, 0).findViewById(R.id.comment_is_like))
        until("comment liked") { row(comments, 0).findViewById<TextView>(R.id.comment_like_num).text == "1" }
        tap(row(comments, 0).findViewById(R.id.comment_reply))
        send("回复一下")
        // The reply is not listed in the row yet; only the count label appears until the child
        // count view is tapped.
        until("reply counted") { texts(row(comments, 0)).contains("展开1条回复") }
        tap(row(comments, 0).findViewById(R.id.comment_childNum))
        // A lambda rather than a held view, so each lookup reads the row and its nested list as
        // currently bound.
        val replies = { row(comments, 0).findViewById<RecyclerView>(R.id.comment_child_rv) }
        until("reply shown") { texts(replies().getChildAt(0)).contains("回复一下") }
        tap(replies().getChildAt(0).findViewById(R.id.comment_is_like))
        until("reply liked") { replies().getChildAt(0).findViewById<TextView>(R.id.comment_like_num).text == "1" }
        // Reads the replies straight from the API under the first comment's id, so the stored
        // content and like count are checked apart from what the screen shows.
        runBlocking {
            val kids = RetrofitFactory.getInstance().service.getCommentChildList(mapOf("pid" to a.mCommentList[0].id,
                "page" to "1", "limit" to "20", "user_id" to "0")).data!!.list!!
            assertEquals(listOf("回复一下" to "1"), kids.map { it.content to it.likeSum })
        }
        // the author's avatar opens the profile; 更多 reports the author (type 2); a long press reports the comment (4)
        tap(a.findViewById(R.id.photo_img))
        assertEquals(author.member_id, started(a, PersonInfoActivity::class.java).getStringExtra("member_id"))
        tap(a.findViewById(R.id.more_img))
        assertEquals(2, started(a, ReportContentActivity::class.java).getIntExtra("type", 0))
        // Each started call below pops one launch, so the avatar, the menu and the long press must
        // be asserted in the order they were triggered.
        row(comments, 0).findViewById<TextView>(R.id.comment_content).performLongClick()
        assertEquals(4, started(a, ReportContentActivity::class.java).getIntExtra("type", 0))
    }

    @Test
    fun theOwnerBindsAndDeletesAfterConfirming() {
        // The owner logs in before publishing, so publisher and viewer are the same member; 更多
        // then shows a bind and delete menu instead of opening a report.
        TestSupport.login("13960000013")
        val id = Posts.publish("我的图文", images = 2)
        val a = open(id)
        assertEquals(2, (a.findViewById<RecyclerView>(R.id.photo_rlv).layoutManager as GridLayoutManager).spanCount)
        tap(a.findViewById(R.id.more_img))
        val menu = ShadowDialog.getLatestDialog()
        assertEquals("绑定", menu.findViewById<TextView>(R.id.bind_tv).text.toString())
        tap(menu.findViewById(R.id.bind_tv))
        until("bound") { Posts.toast() == "设置成功" }
        // The toast alone does not prove storage, so the post is re-read and must now carry
        // attribute 1.
        assertEquals(1, Posts.bean(id).attribute)
        tap(a.findViewById(R.id.more_img))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv))
        // The delete confirmation is a popup window rather than a dialog, so it is read from the
        // application's shadow, not ShadowDialog.
        val confirm = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals("是否确定删除", confirm.contentView.findViewById<TextView>(R.id.title_tv).text.toString())
        tap(confirm.contentView.findViewById(R.id.sure_tv))
        until("closed") { a.isFinishing }
        // After the screen finishes, fetching the deleted post must return the server's message in
        // place of data.
        val left = runBlocking { RetrofitFactory.getInstance().service.getRefreshVideo(mapOf("video_id" to id)) }
        assertEquals("动态不存在", left.msg)
    }

    @Test
    fun aLoggedOutViewerOpensTheOnlyImageAndReportsTheAuthor() {
        val me = TestSupport.login("13960000014").member_id!!
        val url = "http://127.0.0.1/一图.jpg"
        // Publishes directly with one URL plus a trailing comma and no pic field; the pager must
        // still receive exactly that one URL.
        val id = runBlocking { RetrofitFactory.getInstance().service.publishVideo(mapOf("member_id" to me, "type" to "0", "title" to "一图", "video" to "$url,")).data.toString() }
        // Clearing the user after publishing makes Posts.bean send the string "null" as member_id,
        // so the screen opens for a logged-out viewer.
        CacheUtil.setUser(null)
        val a = open(id)
        tap(row(a.findViewById(R.id.photo_rlv), 0))
        assertEquals(listOf(url), started(a, ImagePagerActivity::class.java).getStringArrayListExtra("image_urls"))
        tap(a.findViewById(R.id.more_img))
        // A logged-out viewer's 更多 goes straight to a report of the author, with type 2, as for
        // any non-owner.
        assertEquals(2, started(a, ReportContentActivity::class.java).getIntExtra("type", 0))
    }
}
