package com.example.bluelive

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Shared by the tests: the stand-in server, waiting for the app's async work, logging in, reading screens. */
object TestSupport {
    /** The stand-in server this JVM started (its test hooks). */
    var server: StubServer? = null
        private set

    /** Starts the stand-in API server on the port of the app's own api_host setting (once per JVM). */
    fun server() {
        if (server != null) return
        val host = RuntimeEnvironment.getApplication().getString(R.string.api_host)
        server = try {
            StubServer.start(Uri.parse(host).port)
        } catch (e: Exception) {
            null.also { if (e.cause !is java.net.BindException && e !is java.net.BindException) throw e }
        }
    }

    /** Runs the main looper until [cond] holds (network answers arrive on other threads). */
    fun idleUntil(what: String = "condition", timeoutMs: Long = 8000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(15)
        }
        fail("timed out waiting for $what")
    }

    /** Lets pending requests finish: runs the looper for [ms]. */
    fun settle(ms: Long = 600) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(15)
        }
    }

    /** Signs a mobile up or in through the app's own API client and caches the member, as a login does. */
    fun login(mobile: String, hobby: String? = "旅游"): MobileLoginEntity = runBlocking {
        server()
        val service = RetrofitFactory.getInstance().service
        val verifyId = service.getSendSms(mapOf("mobile" to mobile)).data.toString()
        val code = StubServer.lastSmsCode(mobile)
        var user = service.getMobileLogin(
            mapOf("mobile" to mobile, "verify" to code, "verify_id" to verifyId, "phoneModel" to "test")
        ).data!!
        CacheUtil.setUser(user)
        if (hobby != null && user.hobby.isNullOrEmpty()) {
            service.subMemberInfo(mapOf("member_id" to user.member_id!!, "accout" to "${user.accout}", "hobby" to hobby))
            user = service.getMemberView(mapOf("member_id" to user.member_id!!)).data!!
            CacheUtil.setUser(user)
        }
        user
    }

    /** Every visible text under [v], in screen order. */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
