package com.example.bluelive.mine

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluelive.TestSupport
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.network.ApiService
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.atomic.AtomicLong

/** Helpers of the tests under mine/: members set up through the API, list rows, taps past the debounce. */
object MineKit {
    private val seq = AtomicLong(System.currentTimeMillis() % 1_000_000 * 10)

    /** A fresh member, signed in and cached. */
    fun member(): MobileLoginEntity = TestSupport.login("1395" + "%07d".format(seq.incrementAndGet() % 10_000_000))

    /** Runs API calls as [user] (its token), then restores the cached member. */
    fun <T> asUser(user: MobileLoginEntity, block: suspend ApiService.() -> T): T {
        val keep = CacheUtil.getUser()
        CacheUtil.setUser(user)
        try {
            return runBlocking { RetrofitFactory.getInstance().service.block() }
        } finally {
            CacheUtil.setUser(keep)
        }
    }

    /** [id]'s profile as the server holds it, seen by [viewer]. */
    fun view(viewer: MobileLoginEntity, id: String?): MobileLoginEntity =
        asUser(viewer) { getMemberView(mapOf("member_id" to id!!)).data!! }

    fun save(user: MobileLoginEntity, vararg fields: Pair<String, String>) =
        asUser(user) { subMemberInfo(mapOf("member_id" to user.member_id!!, "accout" to "${user.accout}", *fields)) }

    /** Lays the list out and answers its row views. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()
    fun text(a: Activity, id: Int): String = text(a.window.decorView, id)

    /** Taps [v] as a user would, after the debounce window of earlier taps. */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        v.performClick()
    }

    /** The latest toast's text (blankj's ToastUtils puts it in a custom view). */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { TestSupport.texts(it).firstOrNull() }

    fun waitToast(text: String) = TestSupport.idleUntil("toast $text") { toast() == text }
}
