/*
 * Exercises the Star Society tab's nearby and online pages against the stub server. Members are
 * seeded with Nearby.member at chosen latitudes on longitude 170, and the viewer logs in last. The
 * viewer's location is either cached with cacheLocation before the tab opens or obtained by
 * pulling the list with no location, which shows LocationTipDialog. Rows are read from the page's
 * VideoNearListAdapter data and from laid-out row views. This covers ordering by distance, labels,
 * hobby filtering, paging, greeting through the IM and opening a profile.
 */
package com.example.bluelive.nearby

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.bluelive.AppTest
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.TestSupport.texts
import com.example.bluelive.base.eventViewModel
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ext.selectHobby
import com.example.bluelive.popup.LocationTipDialog
import com.example.bluelive.ui.mine.adapter.MineLikeAdapter
import com.example.bluelive.ui.mine.chat.TUIC2CChatActivity
import com.example.bluelive.ui.teamup.bean.LocationSaveBean
import com.example.bluelive.ui.video.activity.PersonInfoActivity
import com.example.bluelive.ui.video.fragment.NearbyFragment
import com.example.bluelive.utils.LocationUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NearbyMembersTest : AppTest() {
    private fun refresh(page: NearbyFragment) = page.view!!.findViewById<SmartRefreshLayout>(R.id.refresh)
    private fun data(page: NearbyFragment) = Nearby.adapter(page).data
    /**
     * Caches a location on longitude 170 with only the latitude varying, so the distance to each
     * seeded member depends on latitude alone.
     */
    private fun cacheLocation(lat: String) = CacheUtil.setLocation(LocationSaveBean(lat, "170.0", "星城路", "星省", "星城"))

    /** Pull to refresh with no location cached: the spinner ends and the location tip shows. */
    private fun pullWithoutLocation(page: NearbyFragment): LocationTipDialog {
        // autoRefresh starts the pull in code; settle lets the load and the dialog run before the
        // checks.
        refresh(page).autoRefresh()
        TestSupport.settle(300)
        assertFalse(refresh(page).isRefreshing)
        return (ShadowDialog.getLatestDialog() as LocationTipDialog).also { assertTrue(it.isShowing) }
    }

    @Test
    fun starSocietyTabHasTheNearbyAndOnlinePages() {
        TestSupport.login("13970000100")
        val pages = Nearby.starSociety().second
        val tab = pages[0].parentFragment!!.view!!
        val tabs = tab.findViewById<ViewGroup>(R.id.sliding_tabLayout)
        assertEquals(listOf("附近", "在线"), texts(tabs))
        // pages is sorted by type, so index 0 is the nearby page (-1) and index 1 the online page.
        assertEquals(listOf(-1, 1), pages.map { it.type })
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        TestSupport.settle(200)
        assertEquals(1, tab.findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertTrue(pages[1].view!!.isShown)
    }

    @Test
    fun withoutALocationThePullAsksForItAndTheFixReloadsTheListByDistanceAndUploadsIt() {
        // These members lie 0.02 and 0.001 degrees of latitude from the device fix at -45.0 set
        // below; at about 111 km per degree, that gives the 2.2 km and 0.11 km labels asserted
        // later.
        Nearby.member("13970000201", "远邻", -45.02)
        Nearby.member("13970000202", "近邻", -45.001)
        TestSupport.login("13970000200")
        val near = Nearby.starSociety().second[0]
        val tip = pullWithoutLocation(near)
        // The user allows the location; the device knows where it is and its address.
        val app = RuntimeEnvironment.getApplication()
        // Granting the permission and setting a recent last-known GPS fix lets the app's location
        // lookup succeed without a device.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -45.0; longitude = 170.0; time = System.currentTimeMillis() })
        // LocationUtils gets a shadowed geocoder that returns this single address, which becomes
        // the cached city and the uploaded location.
        LocationUtils.getInstance().geocoder = Geocoder(app).also {
            shadowOf(it).setFromLocation(listOf(Address(Locale.CHINA).apply {
                setAddressLine(0, "星城路1号"); adminArea = "星省"; locality = "星城"
            }))
        }
        tip.findViewById<View>(R.id.sure_btn).performClick()
        // At least two rows means both seeded members have loaded.
        TestSupport.idleUntil("nearby list") { data(near).size >= 2 }
        assertTrue(CacheUtil.isShowLocation())
        assertEquals("星城", CacheUtil.getLocation()!!.city)
        val rows = (0..1).map { texts(Nearby.row(near, it)) }
        // The nearer member is listed first.
        assertEquals("近邻", rows[0][0])
        assertTrue(rows.toString(), rows[0].contains("0.11 km 刚刚") && rows[1].contains("2.2 km 刚刚"))
        // The upload runs in the background, so the test polls the server until the stored
        // latitude matches the device fix.
        TestSupport.idleUntil("location upload") { Nearby.stored().latitude == "-45.0" }
        assertEquals("星城路1号", Nearby.stored().location)
    }

    @Test
    fun withoutThePermissionTheRefusalIsRecordedAndNothingIsSent() {
        Nearby.member("13970000501", "邻居", -45.5)
        TestSupport.login("13970000500")
        val near = Nearby.starSociety().second[0]
        // Sure is tapped without the permission granted; the test then expects the refusal to be
        // recorded, no location cached, an empty list and no latitude on the server.
        pullWithoutLocation(near).findViewById<View>(R.id.sure_btn).performClick()
        TestSupport.settle(500)
        assertFalse(CacheUtil.isShowLocation())
        assertNull(CacheUtil.getLocation())
        assertTrue(data(near).isEmpty())
        assertNull(Nearby.stored().latitude)
    }

    @Test
    fun rowsShowHobbyChipsAndVipSecrecyAndFollowFiltersAndPaging() {
        // Against the cached -35.0, hiker at -35.02 is farther than cook at -35.001, so cook must
        // come first; the hobby strings seed the chips.
        val hiker = Nearby.member("13970000601", "远足", -35.02, hobby = "摄影")
        val cook = Nearby.member("13970000602", "厨子", -35.001, hobby = "美食,旅游")
        TestSupport.login("13970000600")
        cacheLocation("-35.0")
        val near = Nearby.starSociety().second[0]
        TestSupport.idleUntil("nearby list") { data(near).take(2).map { it.member_id } == listOf(cook, hiker) }
        val chips = Nearby.row(near, 0).findViewById<RecyclerView>(R.id.hobby_rl).adapter as MineLikeAdapter
        // The comma-separated hobby string is shown as two chips.
        assertEquals(listOf("美食", "旅游"), chips.data)
        // The next page appends (here nothing more), never repeats the first.
        val n = data(near).size
        // loadMore requests the next page; with no more members it must add nothing.
        refresh(near).loadMore()
        TestSupport.idleUntil("load more") { !refresh(near).isLoading }
        assertEquals(n, data(near).size)
        try {
            // selectHobby is global state, so it is reset in finally and later tests are not
            // filtered.
            selectHobby = "摄影"
            // Setting screenUpdate makes the page reload with the hobby filter.
            eventViewModel.screenUpdate.value = true
            TestSupport.idleUntil("filtered list") { data(near).firstOrNull()?.member_id == hiker }
            assertTrue(data(near).none { it.member_id == cook })
        } finally {
            selectHobby = ""
        }
        // The row data is replaced with a VIP copy and rebound, which should show 保密 for the
        // distance and make the VIP label visible.
        data(near)[0] = data(near)[0].copy(is_vip = 1)
        Nearby.adapter(near).notifyItemChanged(0)
        val row = Nearby.row(near, 0)
        assertEquals("保密", row.findViewById<TextView>(R.id.km_tv).text.toString())
        assertTrue(row.findViewById<View>(R.id.vip_tv).visibility == View.VISIBLE)
    }

    @Test
    fun greetSendsTheChosenTextOnceThenOpensTheChatAndTheRowOpensTheProfileUnlessDisabled() {
        val peer = Nearby.member("13970000301", "搭讪对象", -40.001)
        TestSupport.login("13970000300")
        Nearby.imLogin()
        cacheLocation("-40.0")
        val (main, pages) = Nearby.starSociety()
        val near = pages[0]
        TestSupport.idleUntil("nearby list") { data(near).firstOrNull()?.member_id == peer }
        // Each tap lays the list out again and clicks a view in the first row.
        fun tap(id: Int) = Nearby.row(near, 0).findViewById<View>(id).performClick()
        tap(R.id.send_lv)
        TestSupport.idleUntil("greeting") { V2TIMManager.getInstance().getC2CMessages(peer).isNotEmpty() }
        assertEquals("你好，很高兴认识你~", V2TIMManager.getInstance().getC2CMessages(peer).single().text)
        // After one greeting the button reads 聊聊, and a second tap opens the chat instead of
        // sending, so the message count stays at 1.
        assertEquals("聊聊", Nearby.row(near, 0).findViewById<TextView>(R.id.send_tv).text.toString())
        tap(R.id.send_lv)
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(TUIC2CChatActivity::class.java.name, chat.component!!.className)
        assertEquals(peer, chat.getStringExtra("chatId"))
        assertEquals(1, V2TIMManager.getInstance().getC2CMessages(peer).size)
        tap(R.id.con_lv)
        val profile = shadowOf(main).nextStartedActivity
        assertEquals(PersonInfoActivity::class.java.name, profile.component!!.className)
        assertEquals(peer, profile.getStringExtra("member_id"))
        // With status 0, a tap on the row's photo must start no activity.
        data(near)[0] = data(near)[0].copy(status = "0")
        tap(R.id.photo_img)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun onlineListsMembersActiveNowPageByPage() {
        // 21 members with mobiles 13970004000 to 13970004020 and no location, one more than the 20
        // rows the first page holds.
        val ids = (0 until 21).map { Nearby.member("13970004%03d".format(it), "在线$it") }
        TestSupport.login("13970004999")
        cacheLocation("-30.0")
        val online = Nearby.starSociety().second[1]
        TestSupport.idleUntil("online list") { data(online).size == 20 }
        refresh(online).loadMore()
        TestSupport.idleUntil("page 2") { data(online).mapNotNull { it.member_id }.containsAll(ids) }
        // No member may appear twice across the two pages.
        assertEquals(data(online).size, data(online).distinctBy { it.member_id }.size)
        val row = Nearby.row(online, 0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.isline_img).visibility)
        // These members uploaded no location, so the distance reads 未知 while the online icon
        // shows.
        assertEquals("未知", row.findViewById<TextView>(R.id.km_tv).text.toString())
    }
}
