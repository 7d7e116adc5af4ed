/*
 * Checks MemberAcvitationActivity's plan cards and payment methods against the server. pay() taps
 * the submit button, then a method in the dialog it opens. webOrder() follows the web method into
 * WebActivity and fetches the same URL with OkHttp, so the order page's text can be checked.
 * notVip() asks the server, as the cached member, whether the member is a VIP, and expects it not
 * to be after these unpaid orders.
 */
package com.example.bluelive.mine

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.example.bluelive.AppTest
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ui.mine.MemberAcvitationActivity
import com.example.bluelive.ui.web.WebActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MemberAcvitationActivityTest : AppTest() {
    /**
     * The submit tap goes through MineKit.tap to clear the debounce window, and [way] is the id of
     * a method in the dialog it opens.
     */
    private fun pay(a: MemberAcvitationActivity, way: Int) {
        MineKit.tap(a.findViewById(R.id.sub_btn))
        ShadowDialog.getLatestDialog().findViewById<View>(way).performClick()
    }

    /**
     * The empty map sends no member_id, so the answer concerns the member whose token makes the
     * call.
     */
    private fun notVip() = assertEquals(0, MineKit.asUser(CacheUtil.getUser()!!) { isVipData(mapOf()).data!!.is_vip })

    /** Opens the web payment and answers the order page the server serves at its returnUrl. */
    private fun webOrder(a: MemberAcvitationActivity): String {
        pay(a, R.id.web_pay_tv)
        var next: android.content.Intent? = null
        // The order URL comes from an asynchronous request, so the looper is polled until an
        // activity is started, and that intent is captured for the checks below.
        TestSupport.idleUntil("web page") { shadowOf(a).nextStartedActivity?.also { next = it } != null }
        assertEquals(WebActivity::class.java.name, next!!.component!!.className)
        // The payment screen finishes once it hands off to the web page.
        assertTrue(a.isFinishing)
        val url = next!!.getStringExtra("url")!!
        val web = TestSupport.build(WebActivity::class.java, next).setup().get()
        // Confirms the WebView was actually told to load the order URL.
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        return OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
    }

    @Test
    fun monthIsChosenAtFirstAndWebPaymentOpensTheOrderPage() {
        MineKit.member()
        val a = TestSupport.build(MemberAcvitationActivity::class.java).setup().get()
        val page = webOrder(a)
        // The month plan is selected at first, so the order costs 25 and names product_1; the
        // trailing "<" keeps a match on product_12 from passing.
        assertTrue(page, page.contains("金额：25 元") && page.contains("product_1<") && page.contains("未支付"))
        notVip()
    }

    @Test
    fun yearAndQuarterRestyleTheCardsAndPriceTheOrder() {
        MineKit.member()
        val a = TestSupport.build(MemberAcvitationActivity::class.java).setup().get()
        fun color(id: Int) = a.findViewById<TextView>(id).currentTextColor
        val gold = a.getColor(R.color.color_7e4d12)
        val gray = a.getColor(R.color.color_999999)
        MineKit.tap(a.findViewById(R.id.quarter_root_fl))
        // The selected card's label turns gold and the other two turn gray.
        assertEquals(listOf(gray, gold, gray), listOf(color(R.id.year_label_tv), color(R.id.quarter_label_tv), color(R.id.month_label_tv)))
        MineKit.tap(a.findViewById(R.id.year_root_fl))
        assertEquals(listOf(gold, gray, gray), listOf(color(R.id.year_label_tv), color(R.id.quarter_label_tv), color(R.id.month_label_tv)))
        val page = webOrder(a)
        // The year card was tapped last, so the order is priced for the year plan.
        assertTrue(page, page.contains("金额：198 元") && page.contains("product_12"))
    }

    @Test
    fun weChatAndAlipayAnswerUnpaid() {
        MineKit.member()
        val a = TestSupport.build(MemberAcvitationActivity::class.java).setup().get()
        pay(a, R.id.wx_pay_tv)
        // WeChat is not installed under Robolectric, so this path is expected to end in a toast.
        MineKit.waitToast("未安装微信或微信版本过低")
        pay(a, R.id.ali_pay_tv)
        MineKit.waitToast("支付失败")
        // The screen stays open after both failures, unlike the web path.
        assertFalse(a.isFinishing)
        notVip()
    }
}
