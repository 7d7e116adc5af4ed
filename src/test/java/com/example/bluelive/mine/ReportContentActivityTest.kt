/*
 * Drives the report screen under Robolectric: each test opens it through open with a report_id and
 * type extra, waits for the reason list to fill, then picks a row and taps submit. One test checks
 * that a successful report finishes the screen and that the server then lists the reported member
 * for the reporter. The other checks the local refusal when no reason is chosen, and that a server
 * error is toasted while the screen stays open.
 */
package com.example.bluelive.mine

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.bluelive.AppTest
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.ui.mine.ReportContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReportContentActivityTest : AppTest() {
    private fun open(id: String, type: Int): ReportContentActivity {
        val i = Intent(RuntimeEnvironment.getApplication(), ReportContentActivity::class.java)
            .putExtra("report_id", id).putExtra("type", type)
        val a = TestSupport.build(ReportContentActivity::class.java, i).setup().get()
        // The reasons load asynchronously, so rows are read only after the adapter holds at least
        // one item.
        TestSupport.idleUntil("report items") { a.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount > 0 }
        return a
    }

    @Test
    fun reportingAMemberSendsTheChosenItem() {
        val bad = MineKit.member()
        val me = MineKit.member()
        val a = open(bad.member_id!!, 2)
        val rows = MineKit.rows(a.findViewById(R.id.recyclerview))
        assertEquals(listOf("色情低俗", "广告骚扰", "政治敏感", "违法犯罪", "诈骗信息", "人身攻击", "其他"),
            rows.map { TestSupport.texts(it).single() })
        rows[1].performClick()
        a.findViewById<View>(R.id.sub_btn).performClick()
        MineKit.waitToast("举报成功")
        assertTrue(a.isFinishing)
        // The reporter's list from getBlackMember, read as me, must hold exactly the reported
        // member's id.
        val reported = MineKit.asUser(me) { getBlackMember(mapOf()).data!! }
        assertEquals(listOf(bad.member_id), reported.map { it.member_id })
    }

    @Test
    fun noChoiceIsRefusedAndTheServersRefusalIsToasted() {
        MineKit.member()
        // An id the server is expected not to know, so the submit reaches the server and comes
        // back refused.
        val a = open("999999", 3)
        a.findViewById<View>(R.id.sub_btn).performClick()
        assertEquals("请选择举报原因", MineKit.toast())
        MineKit.rows(a.findViewById(R.id.recyclerview))[0].performClick()
        MineKit.tap(a.findViewById(R.id.sub_btn))
        MineKit.waitToast("举报对象不存在")
        assertFalse(a.isFinishing)
    }
}
