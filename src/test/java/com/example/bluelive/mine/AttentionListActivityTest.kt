/*
 * Checks the follow-related list screens against the server. Members are created and linked
 * through the API with MineKit, then AttentionListActivity is opened with each "type_id" and the
 * nicknames it renders are compared. Follows and visits are made by running API calls under
 * another member's token through MineKit.asUser. The member created last by MineKit.member is the
 * cached one the screens show, so "me" must be created after the others.
 */
package com.example.bluelive.mine

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.example.bluelive.AppTest
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.ui.login.bean.MobileLoginEntity
import com.example.bluelive.ui.mine.attentionlist.AttentionListActivity
import com.example.bluelive.ui.mine.attentionlist.EachOtherAttentionActivity
import com.example.bluelive.ui.video.activity.PersonInfoActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttentionListActivityTest : AppTest() {
    /**
     * Generic over subclasses so EachOtherAttentionActivity opens through the same path; setup()
     * takes the activity through create, start and resume before it is returned.
     */
    private fun <T : AttentionListActivity> open(screen: Class<T>, type: Int): T {
        val i = Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type_id", type)
        return TestSupport.build(screen, i).setup().get()
    }

    /** The nicknames the list shows once [count] rows are in. */
    private fun names(a: AttentionListActivity, count: Int): List<String> {
        val rv = a.findViewById<RecyclerView>(R.id.recyclerview)
        // The list fills from an asynchronous request, so the looper is idled until the adapter
        // holds exactly [count] rows; reading the rows earlier would return fewer.
        TestSupport.idleUntil("$count rows") { rv.adapter!!.itemCount == count }
        return MineKit.rows(rv).map { MineKit.text(it, R.id.nickname_tv) }
    }

    /**
     * The call runs under who's token, so the server records who as the follower of whom.
     */
    private fun follow(who: MobileLoginEntity, whom: MobileLoginEntity) =
        MineKit.asUser(who) { setMemberAttention(mapOf("member_id" to whom.member_id!!)) }

    private fun visit(who: MobileLoginEntity, whom: MobileLoginEntity) =
        MineKit.asUser(who) { comfromMember(mapOf("member_id" to whom.member_id!!)) }

    @Test
    fun eachListShowsItsMembersAndARowOpensTheProfile() {
        // These three are created before me because each MineKit.member call replaces the cached
        // member.
        val (friend, star, visitor) = List(3) { MineKit.member() }
        val me = MineKit.member()
        // Only friend follows me back, so friend is the one member expected in the fans list and
        // in the mutual list, while star is followed only by me.
        follow(me, friend); follow(me, star); follow(friend, me)
        visit(me, star); visit(visitor, me)
        val follows = open(AttentionListActivity::class.java, 0)
        // The expected order puts star, the later follow, first.
        assertEquals(listOf(star.nickname, friend.nickname), names(follows, 2))
        assertEquals(listOf(friend.nickname), names(open(AttentionListActivity::class.java, 1), 1))
        assertEquals(listOf(star.nickname), names(open(AttentionListActivity::class.java, 2), 1))
        assertEquals(listOf(visitor.nickname), names(open(AttentionListActivity::class.java, 3), 1))
        assertEquals(listOf(friend.nickname), names(open(EachOtherAttentionActivity::class.java, 0), 1))

        // Row 1 is friend, per the order asserted above, so the started profile must carry
        // friend's member_id.
        MineKit.rows(follows.findViewById(R.id.recyclerview))[1].performClick()
        val next = shadowOf(follows).nextStartedActivity
        assertEquals(PersonInfoActivity::class.java.name, next.component!!.className)
        assertEquals(friend.member_id, next.getStringExtra("member_id"))
    }

    @Test
    fun followsArePagedByTwenty() {
        // 21 follows is one more than the first page of 20 holds.
        val stars = List(21) { MineKit.member() }
        val me = MineKit.member()
        stars.forEach { follow(me, it) }
        val a = open(AttentionListActivity::class.java, 0)
        names(a, 20)
        a.findViewById<SmartRefreshLayout>(R.id.refresh).loadMore()
        // After loading more, the last row is the earliest follow, which matches the later-first
        // order of the first page.
        assertEquals(stars.first().nickname, names(a, 21).last())
    }
}
