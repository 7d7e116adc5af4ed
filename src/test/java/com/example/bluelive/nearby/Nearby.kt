package com.example.bluelive.nearby

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.network.RetrofitFactory
import com.example.bluelive.ui.starsociety.StarSocietyFragment
import com.example.bluelive.ui.video.adapter.VideoNearListAdapter
import com.example.bluelive.ui.video.fragment.NearbyFragment
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUILogin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment

/** Members near the viewer, made through the app's own API client; the Star Society tab and its rows. */
object Nearby {
    private val service get() = RetrofitFactory.getInstance().service

    /** Signs [mobile] up with a profile (and a location when [lat] is given); returns its member_id. */
    fun member(mobile: String, nickname: String, lat: Double? = null, lng: Double = 170.0, hobby: String = "旅游"): String {
        val id = TestSupport.login(mobile, hobby).member_id!!
        runBlocking {
            val info = service.subMemberInfo(mapOf("member_id" to id, "accout" to mobile, "nickname" to nickname,
                "age" to "25", "height" to "170", "weight" to "60"))
            assertEquals(info.msg, 0, info.code)
            if (lat != null) assertEquals(0, service.uploadLocation(mapOf("member_id" to id, "latitude" to "$lat",
                "longitude" to "$lng", "address" to "星城路", "city" to "星城")).code)
        }
        return id
    }

    /** The cached member's stored profile, as the server has it. */
    fun stored() = runBlocking { service.getMemberView(mapOf("member_id" to CacheUtil.getUser()!!.member_id!!)).data!! }

    /** Logs the cached member into the IM as LoginActivity.tuiLogin does. */
    fun imLogin(): String {
        val id = CacheUtil.getUser()!!.member_id!!
        val sig = runBlocking { service.getUserSig(HashMap()).data!! }
        TUILogin.login(RuntimeEnvironment.getApplication(), 1400668550, id, sig, null)
        TestSupport.idleUntil("IM login") { V2TIMManager.getInstance().loginUser == id }
        return id
    }

    /** Starts the app and taps the Star Society tab: its 附近 (-1) and 在线 (1) pages. */
    fun starSociety(): Pair<MainActivity, List<NearbyFragment>> {
        val main = TestSupport.build(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.Star_Society).performClick()
        TestSupport.settle(300)
        val tab = main.supportFragmentManager.findFragmentByTag("tab1") as StarSocietyFragment
        return main to tab.childFragmentManager.fragments.filterIsInstance<NearbyFragment>().sortedBy { it.type }
    }

    fun list(page: NearbyFragment): RecyclerView = page.view!!.findViewById(R.id.rv_tiktok)

    fun adapter(page: NearbyFragment) = list(page).adapter as VideoNearListAdapter

    /** The row view of position [i], laid out. */
    fun row(page: NearbyFragment, i: Int): View {
        val rv = list(page)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }
}
