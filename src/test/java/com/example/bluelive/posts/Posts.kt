package com.example.bluelive.posts

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.bluelive.TestSupport
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.video.bean.TiktokBean
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowToast
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Posts made through the app's own API client, and taps and waits on the screens that list them. */
object Posts {
    private val api get() = RetrofitFactory.getInstance().service

    /** A small file of the app's own, as a picker would hand over. */
    fun file(name: String): String = File(RuntimeEnvironment.getApplication().filesDir, name)
        .apply { writeBytes(byteArrayOf(1, 2, 3) + name.toByteArray()) }.absolutePath

    fun upload(path: String): String = runBlocking {
        val f = File(path)
        api.fileUpload(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", f.name, f.asRequestBody("application/octet-stream".toMediaTypeOrNull())).build()).data!!
    }

    /** Publishes as the cached member: [images] uploaded images (type 0) or one video (type 1). Returns the video_id. */
    fun publish(title: String, images: Int = 1, type: Int = 0, city: String = "杭州市"): String {
        val urls = (1..images).map { upload(file("$title-$it.${if (type == 1) "mp4" else "jpg"}")) }
        return runBlocking {
            api.publishVideo(mapOf("title" to title, "video" to urls.joinToString(","), "pic" to urls[0], "type" to "$type",
                "info" to "0,0", "province" to "浙江省", "city" to city, "longitude" to "120.0", "latitude" to "30.0",
                "member_id" to CacheUtil.getUser()!!.member_id!!, "tags" to "", "notice_user" to "")).data.toString()
        }
    }

    /** Logs [mobile] in (hobby [hobby]) and runs [block] as that member. */
    fun <T> asMember(mobile: String, hobby: String = "旅游", block: (MobileLoginEntity) -> T): T =
        block(TestSupport.login(mobile, hobby))

    fun bean(videoId: String): TiktokBean = runBlocking {
        val v = api.getRefreshVideo(mapOf("video_id" to videoId, "member_id" to "${CacheUtil.getUser()?.member_id}")).data!!
        TiktokBean(v.pic, v.title, v.attribute, v.video, v.video_id, v.info, v.member_id, v.create_time, v.userInfo,
            v.isAttention(), v.isLike(), v.isCollect(), v.likeSum, v.collectSum, v.commentNum, v.forwardNum,
            v.video_type, v.video_ad_field1, v.video_ad_field2, v.type, v.distance)
    }

    fun media(path: String, mime: String) = LocalMedia().apply { this.path = path; realPath = path; mimeType = mime }
    fun picked(vararg media: LocalMedia) = PictureSelector.putIntentResult(arrayListOf(*media))

    /** The text of the latest toast (ToastUtils writes it into the toast's own view). */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { TestSupport.texts(it).firstOrNull() }

    /** Runs the looper with the clock moving (layout frames, debounce windows) until [cond] holds. */
    fun until(what: String, timeoutMs: Long = 8000, state: () -> Any? = { null }, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (runCatching(cond).getOrDefault(false)) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what; ${runCatching(state).getOrElse { it }}")
    }

    /** A user's tap: past the debounce window, then the click, then the looper. */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        v.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** The laid-out row at [pos], after letting the list lay out. */
    fun row(rv: RecyclerView, pos: Int): View {
        rv.scrollToPosition(pos)
        until("row $pos") { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The position of the first row whose texts include [text]. */
    fun rowOf(rv: RecyclerView, text: String): Int {
        var found = -1
        until("a row with $text") {
            found = (0 until rv.adapter!!.itemCount).firstOrNull { TestSupport.texts(row(rv, it)).any { t -> t.contains(text) } } ?: -1
            found >= 0
        }
        return found
    }

    fun texts(v: View) = TestSupport.texts(v)
}
