/*
 * Checks the Mine tab of MainActivity against the server. openMine() taps the tab, takes its
 * single MineFragment and waits until the nickname matches the server's value. Later taps go
 * through tapOpens, which reads the intent the activity started. Some tests feed setPersonData
 * directly to check how the fragment reacts to VIP and status values without another request.
 */
package com.example.bluelive.mine

import android.view.View
import android.widget.TextView
import com.cn.photobrowse.ImagePagerActivity
import com.example.bluelive.AppTest
import com.example.bluelive.MainActivity
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ui.login.LoginActivity
import com.example.bluelive.ui.mine.EditInfoActivity
import com.example.bluelive.ui.mine.MemberAcvitationActivity
import com.example.bluelive.ui.mine.MineDynamicsActivity
import com.example.bluelive.ui.mine.MineFragment
import com.example.bluelive.ui.mine.MineVideoActivity
import com.example.bluelive.ui.mine.SetActivity
import com.example.bluelive.ui.mine.attentionlist.AttentionListActivity
import com.example.bluelive.ui.mine.attentionlist.EachOtherAttentionActivity
import com.example.bluelive.ui.mine.shop.ShopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var page: View

    /** Opens the Mine tab and waits until it shows the cached member's nickname from the server. */
    private fun openMine(nickname: String): MineFragment {
        main = TestSupport.build(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.mine).performClick()
        // single() fails the test if the tab holds no MineFragment or more than one.
        val frag = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        page = frag.requireView()
        // Waiting for the server's nickname ensures the counts and fields read afterwards come
        // from the loaded profile.
        TestSupport.idleUntil("mine profile") { MineKit.text(page, R.id.nikeName) == nickname }
        return frag
    }

    private fun tapOpens(id: Int): android.content.Intent {
        MineKit.tap(page.findViewById(id))
        // Answers null when the tap started nothing, and callers read the component straight away,
        // so a tap that starts nothing fails the test.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun mineTabShowsTheMemberFromTheServerAndOpensItsScreens() {
        val fan = MineKit.member()
        val me = MineKit.member()
        MineKit.save(me, "nickname" to "小蓝", "sign" to "爱旅行", "age" to "25", "height" to "180", "weight" to "70", "attribute" to "0.5")
        // The fan's follow and visit should give me one fan and one visitor, with no follows or
        // likes.
        MineKit.asUser(fan) {
            setMemberAttention(mapOf("member_id" to me.member_id!!))
            comfromMember(mapOf("member_id" to me.member_id!!))
        }
        openMine("小蓝")
        // Order: my follows, my fans, my likes, my visitors.
        assertEquals(listOf("0", "1", "0", "1"), listOf(R.id.myattention_tv, R.id.myFan_tv, R.id.myLike_tv, R.id.visit_num_tv).map { MineKit.text(page, it) })
        // Age, height, weight and attribute are expected joined by dots.
        assertEquals("25.180.70.0.5", MineKit.text(page, R.id.attribute_tv))
        assertEquals("爱旅行", MineKit.text(page, R.id.signature_tv))
        // The member is not a VIP, so the VIP badge is hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.vip_tv).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.photo_guanxuan_view).visibility)

        // The follows count opens the list as type 0 and the fans label opens it as type 1,
        // matching the types AttentionListActivityTest checks.
        assertEquals(0, tapOpens(R.id.myattention_tv).getIntExtra("type_id", -1))
        val fans = tapOpens(R.id.myFan_str_tv)
        assertEquals(AttentionListActivity::class.java.name to 1, fans.component!!.className to fans.getIntExtra("type_id", -1))
        val opens = listOf(R.id.friend_rl to EachOtherAttentionActivity::class, R.id.dt_rl to MineDynamicsActivity::class,
            R.id.like_rl to MineVideoActivity::class, R.id.edit_tv to EditInfoActivity::class,
            R.id.member_active_rl to MemberAcvitationActivity::class, R.id.shop_patent_lv to ShopActivity::class,
            R.id.set_tv to SetActivity::class, R.id.photo_view to ImagePagerActivity::class)
        // Each listed row or button must start its screen.
        for ((id, screen) in opens) assertEquals(screen.java.name, tapOpens(id).component!!.className)
    }

    @Test
    fun visitorsOpenOnlyAfterTheShareUnlock() {
        val me = MineKit.member()
        openMine(me.nickname!!)
        MineKit.tap(page.findViewById(R.id.fangke_lv))
        // The visitors row is locked until a share, so the first tap starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_btn).performClick()
        val share = ShadowDialog.getLatestDialog()
        // This share dialog hides its report entry.
        assertEquals(View.GONE, share.findViewById<View>(R.id.report_tv).visibility)
        share.findViewById<View>(R.id.wx_tv).performClick()
        // The share count is waited for in the cache; the server's copy is checked below.
        TestSupport.idleUntil("share reported") { CacheUtil.getUser()!!.comfrom_share > 0 }
        assertEquals(1, MineKit.view(me, me.member_id).comfrom_share)
        // After the unlock the visitors row opens the list as type 3.
        assertEquals(3, tapOpens(R.id.fangke_lv).getIntExtra("type_id", -1))
    }

    @Test
    fun aVipIsMarkedAndADisabledMemberIsLoggedOut() {
        val me = MineKit.member()
        val frag = openMine(me.nickname!!)
        // The VIP flag is set in the cache and pushed straight into setPersonData, with no server
        // round trip.
        val vip = CacheUtil.getUser()!!.apply { is_vip = 1 }
        CacheUtil.setUser(vip)
        frag.setPersonData(vip)
        assertEquals(main.getColor(R.color.red), page.findViewById<TextView>(R.id.nikeName).currentTextColor)
        assertEquals("已开通", MineKit.text(page, R.id.open_vip_tv))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.vip_tv).visibility)
        MineKit.tap(page.findViewById(R.id.member_active_rl))
        // A VIP tapping the membership row gets a toast and no screen.
        assertEquals("您已是VIP会员", MineKit.toast())
        assertNull(shadowOf(main).nextStartedActivity)

        // Status "0" is expected to clear the cached member and send the user to LoginActivity.
        frag.setPersonData(vip.apply { status = "0" })
        assertNull(CacheUtil.getUser())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
