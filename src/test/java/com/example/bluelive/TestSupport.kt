package com.example.bluelive

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.io.IOException
import java.io.UncheckedIOException
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/** Base of every Robolectric test class: the stand-in server runs before each test, [TestSupport.closeAll] after it. */
abstract class AppTest {
    @Before
    fun startServer() = TestSupport.server()

    @After
    fun closeAll() = TestSupport.closeAll()
}

/** Shared by the tests: the stand-in server, waiting for the app's async work, logging in, reading screens. */
object TestSupport {
    /** The stand-in server this JVM started (its test hooks). */
    var server: StubServer? = null
        private set

    /** The activities the running test opened through [build]. */
    private val opened = ArrayList<ActivityController<out Activity>>()

    /**
     * Starts this JVM's stand-in API server (once) on the port of the app's own api_host setting. Where another run on
     * this machine holds that port, the server takes a free one and this JVM's connections to api_host go to it.
     */
    fun server() {
        if (server != null) return
        val host = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_host))
        server = try {
            StubServer.start(host.port)
        } catch (e: UncheckedIOException) {
            if (e.cause !is BindException) throw e
            StubServer.start(0).also { route(host, it.port()) }
        }
    }

    /** Sends HTTP connections to [host]'s address through this machine's [port], as to a proxy (the server reads absolute URIs). */
    private fun route(host: Uri, port: Int) = ProxySelector.setDefault(object : ProxySelector() {
        override fun select(uri: URI) = listOf(if (uri.host == host.host && uri.port == host.port)
            Proxy(Proxy.Type.HTTP, InetSocketAddress(InetAddress.getLoopbackAddress(), port)) else Proxy.NO_PROXY)

        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
    })

    /** Robolectric.buildActivity, for an activity that is closed when the test ends. */
    fun <T : Activity> build(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }

    /**
     * The end of every test: closes each activity it opened, last first (pause, stop, destroy), which ends their
     * observers, EventBus subscriptions and view-model requests; then waits until no request of the app is in flight
     * and runs on the main looper what their answers posted, so that nothing of this test runs in the next one.
     */
    fun closeAll() {
        val failures = opened.reversed().mapNotNull { runCatching { it.close() }.exceptionOrNull() }
        opened.clear()
        val end = System.currentTimeMillis() + 10_000
        var quiet = 0
        while (quiet < 3) {
            if (System.currentTimeMillis() > end) fail("requests still in flight after the test")
            Thread.sleep(20)
            val busy = busy()
            shadowOf(Looper.getMainLooper()).idle()
            quiet = if (busy) 0 else quiet + 1
        }
        failures.firstOrNull()?.let { throw it }
    }

    /** An OkHttp call is running (its thread is named after the URL while it runs), or a coroutine worker is. */
    private fun busy() = Thread.getAllStackTraces().keys.any {
        it.name.startsWith("OkHttp http") || it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE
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
