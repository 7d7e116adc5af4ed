/*
 * Exercises PhotoPublisherActivity: picking images or a video, mentioning followed members, adding
 * tags, and releasing either directly or through MainActivity's upload overlay. publisher grants
 * storage reading and builds the screen. pick taps the last tile and answers the picker request
 * with Posts.picked media. Mention and tag screens are separate Robolectric builds: the test hands
 * them the started intent and replays their results back. After a release, the newest post is read
 * back with getVideoMyList, and raw queries the server with a bare OkHttp client to see fields the
 * app's beans drop.
 */
package com.example.bluelive.posts

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cn.photobrowse.ImagePagerActivity
import com.example.bluelive.AppTest
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.posts.Posts.row
import com.example.bluelive.posts.Posts.tap
import com.example.bluelive.posts.Posts.until
import com.example.bluelive.ui.mine.FollowListActivity
import com.example.bluelive.ui.videorecord.videopublish.PhotoPublisherActivity
import com.example.bluelive.ui.videorecord.videopublish.SelectLabelActivity
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever

@RunWith(RobolectricTestRunner::class)
class PublisherTest : AppTest() {
    private val api get() = RetrofitFactory.getInstance().service

    private fun publisher(): Pair<PhotoPublisherActivity, RecyclerView> {
        // Granted before setup, so the screen is created with storage reading already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val a = TestSupport.build(PhotoPublisherActivity::class.java).setup().get()
        return a to a.findViewById(R.id.photo_rlv)
    }

    /** Taps the add tile and answers the picker with [media]. */
    private fun pick(a: PhotoPublisherActivity, tiles: RecyclerView, vararg media: com.luck.picture.lib.entity.LocalMedia) {
        // The add tile is the last row, at itemCount minus 1, which is row 0 on an empty
        // publisher.
        tap(row(tiles, tiles.adapter!!.itemCount - 1))
        val forResult = shadowOf(a).nextStartedActivityForResult
        // The picker must be started with request code 100; receiveResult then delivers RESULT_OK
        // with the picked media on that same intent.
        assertEquals(100, forResult.requestCode)
        shadowOf(a).receiveResult(forResult.intent, Activity.RESULT_OK, Posts.picked(*media))
        until("picked") { tiles.adapter!!.itemCount > 0 }
    }

    /**
     * A tile is the add tile only when its add_tv is visible; media tiles hide it.
     */
    private fun isAdd(v: View) = v.findViewById<View>(R.id.add_tv).visibility == View.VISIBLE

    /** The stored post as the server answers it (fields the app's beans leave out included). */
    private fun raw(call: String, key: String, value: String) = OkHttpClient().newCall(Request.Builder()
        .url(RuntimeEnvironment.getApplication().getString(R.string.api_host) + "api/$call")
        .post(FormBody.Builder().add(key, value).build()).build()).execute().body!!.string()

    @Test
    fun aPhotoPostWithImagesMentionsAndTagsIsPublished() {
        // The friend logs in first so their member record is at hand; the follow below makes them
        // the row picked from the follow list.
        val friend = Posts.asMember("13960000021") { it }
        val me = TestSupport.login("13960000022")
        runBlocking { api.setMemberAttention(mapOf("member_id" to friend.member_id!!)) }
        val (a, tiles) = publisher()
        assertTrue(isAdd(row(tiles, 0)))
        // Six images fill every tile, so no add tile remains: the count is 6, not 7.
        pick(a, tiles, *(1..6).map { Posts.media(Posts.file("pub$it.jpg"), "image/jpeg") }.toTypedArray())
        assertEquals(6, tiles.adapter!!.itemCount)
        assertTrue((0 until 6).none { isAdd(row(tiles, it)) })
        // Deleting the first image leaves five, and the freed sixth slot, row 5, turns back into
        // the add tile.
        tap(row(tiles, 0).findViewById(R.id.delete_img))
        until("slot freed") { isAdd(row(tiles, 5)) }
        // After the delete, row 1 is the second remaining image, and the pager must open at index
        // 1.
        tap(row(tiles, 1))
        val pager = shadowOf(a).nextStartedActivity
        assertEquals(ImagePagerActivity::class.java.name, pager.component!!.className)
        assertEquals(1, pager.getIntExtra("image_index", -1))
        tap(a.findViewById(R.id.release_btn))
        // Releasing with images but no text must be refused with a toast.
        assertEquals("请输入内容", Posts.toast())
        // @ a followed member, twice
        repeat(2) {
            tap(a.findViewById(R.id.ta_tv))
            val follows = TestSupport.build(FollowListActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
            tap(row(follows.findViewById(R.id.recyclerview), 0))
            until("picked a member") { follows.isFinishing }
        }
        assertEquals("已经@过他了", Posts.toast())
        // # a tag, twice
        repeat(2) {
            tap(a.findViewById(R.id.select_label_tv))
            val forResult = shadowOf(a).nextStartedActivityForResult
            val labels = TestSupport.build(SelectLabelActivity::class.java, forResult.intent).setup().get()
            tap(row(labels.findViewById(R.id.recyclerview), 0))
            shadowOf(a).receiveResult(forResult.intent, shadowOf(labels).resultCode, shadowOf(labels).resultIntent)
        }
        assertEquals("已经添加过了", Posts.toast())
        val content = a.findViewById<EditText>(R.id.content_et)
        // Despite two picks each, the text must hold one mention and one tag.
        assertEquals("@${friend.nickname} #日常", content.text.toString().trim())
        content.append(" 出去玩")
        tap(a.findViewById(R.id.release_btn))
        until("published") { a.isFinishing }
        assertEquals("发布成功", Posts.toast())
        val post = runBlocking { api.getVideoMyList(mapOf("user_id" to me.member_id!!, "page" to "1", "limit" to "10")).data!!.list!![0] }
        assertEquals(content.text.toString(), post.title)
        // Five URLs, because one of the six picked images was deleted; pic must be the first of
        // them.
        assertEquals(5, post.video.split(",").size)
        assertEquals(post.video.split(",")[0], post.pic)
        // The stored post's tags field, which the beans leave out, must be "1" after choosing the
        // first label.
        assertTrue(raw("getRefreshVideo", "video_id", post.video_id).contains("\"tags\":\"1\""))
        // deleteAnnounce for the friend must answer num 1, matching the single mention left in the
        // text.
        assertTrue(raw("deleteAnnounce", "member_id", friend.member_id!!).contains("\"num\":1"))
    }

    @Test
    fun aVideoPostIsUploadedByTheMainScreen() {
        val me = TestSupport.login("13960000023")
        // MainActivity is built before publishing so its upload overlay exists to watch.
        val main = TestSupport.build(MainActivity::class.java).setup().get()
        // the overlay of the main screen itself (the feed pages hold a view of the same id)
        val root = main.findViewById<View>(R.id.fl_container).parent as android.view.ViewGroup
        // single fails if no direct child, or more than one, carries the overlay id.
        val overlay = (0 until root.childCount).map(root::getChildAt).single { it.id == R.id.layout_upload_vide }
        val (a, tiles) = publisher()
        val video = Posts.file("clip.mp4")
        // Registers a frame for the fake file so the shadow metadata retriever can return a bitmap
        // for it; the stored pic is later expected to be a jpg.
        ShadowMediaMetadataRetriever.addFrame(video, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        pick(a, tiles, Posts.media(video, "video/mp4"))
        assertEquals(1, tiles.adapter!!.itemCount)
        // One video fills the only tile and leaves no add tile.
        assertTrue(!isAdd(row(tiles, 0)))
        a.findViewById<EditText>(R.id.content_et).setText("我的视频")
        tap(a.findViewById(R.id.select_label_tv))
        val forResult = shadowOf(a).nextStartedActivityForResult
        val labels = TestSupport.build(SelectLabelActivity::class.java, forResult.intent).setup().get()
        tap(row(labels.findViewById(R.id.recyclerview), 0))
        shadowOf(a).receiveResult(forResult.intent, shadowOf(labels).resultCode, shadowOf(labels).resultIntent)
        // performClick instead of tap, so the checks right after see the state before the looper
        // runs: the screen already finishing and the overlay shown while the upload is still out.
        a.findViewById<View>(R.id.release_btn).performClick()
        assertTrue(a.isFinishing)
        assertEquals(View.VISIBLE, overlay.visibility)
        until("uploaded") { overlay.visibility == View.GONE }
        assertEquals("发布成功", Posts.toast())
        val post = runBlocking { api.getVideoMyList(mapOf("user_id" to me.member_id!!, "page" to "1", "limit" to "10")).data!!.list!![0] }
        // The tag is appended to the title without a space, and the post is stored as type 1.
        assertEquals("我的视频#日常" to 1, post.title to post.type)
        assertTrue(post.video.endsWith("clip.mp4"))
        assertTrue(post.pic.endsWith(".jpg"))
        assertTrue(raw("getRefreshVideo", "video_id", post.video_id).contains("\"tags\":\"1\""))
    }

    @Test
    fun releasingTextWithoutMediaAsksForMedia() {
        val (a, _) = publisher()
        a.findViewById<EditText>(R.id.content_et).setText("只有文字")
        tap(a.findViewById(R.id.release_btn))
        // Text without any media must be refused with a toast, and the screen must stay open.
        assertEquals("请选择图片或视频" to false, Posts.toast() to a.isFinishing)
    }
}
