/*
 * Shows dialogs and a popup directly on a bare Activity, built once per test through the lazy
 * activity property, then drives their buttons. StartSocietyListDialog is checked for its empty
 * view, for a row's labels, and for the greet button's two states as reported to its callback.
 * KnowDialogPopwindow is checked for its text and for closing. The two tip dialogs are checked to
 * call their lambda on sure but not on cancel.
 */
package com.example.bluelive.nearby

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluelive.AppTest
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.TestSupport.texts
import com.example.bluelive.popup.KnowDialogPopwindow
import com.example.bluelive.popup.LocationTipDialog
import com.example.bluelive.popup.ShareUnlockTipDialog
import com.example.bluelive.popup.StartSocietyListDialog
import com.example.bluelive.ui.starsociety.bean.UserInfo
import com.example.bluelive.ui.starsociety.bean.YaoDataBean
import com.example.bluelive.widget.CircleImageView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Dialogs nothing in the app opens: they are shown here as a caller would. */
@RunWith(RobolectricTestRunner::class)
class UnhostedDialogsTest : AppTest() {
    /**
     * lazy builds the activity on first use in each test instance, and JUnit creates a new
     * instance for every test.
     */
    private val activity: Activity by lazy { TestSupport.build(Activity::class.java).setup().get() }

    @Test
    fun societyListShowsRowsOrItsEmptyViewAndSendRestylesTheRowAndReportsWhetherGreeted() {
        // Each onSend call is recorded as the member id and whether it was a chat.
        val sends = mutableListOf<Pair<String, Boolean>>()
        val dialog = StartSocietyListDialog(activity, object : StartSocietyListDialog.onClickback {
            override fun onSend(member_id: String, isChat: Boolean, nickName: String, headImg: CircleImageView) {
                sends += member_id to isChat
            }

            override fun onJumpDetails(member_id: String, vip: String, proi_bit: String) {}
        })
        dialog.show()
        val rv = dialog.findViewById<RecyclerView>(R.id.recyclerview)
        dialog.setData(emptyList())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ll_empty).visibility)
        assertEquals(View.GONE, rv.visibility)
        // The row is built from JSON, so UserInfo's fields are filled without calling its
        // constructor.
        val user = Gson().fromJson("""{"member_id":"77","nickname":"相遇","age":"25","height":"170","weight":"60",
            "attribute":"男","is_vip":0,"is_online":1,"status":"1","is_prohibit":"0"}""", UserInfo::class.java)
        // A distance of 1750.0 is expected to show as 1.7 km, and a timestamp of now in seconds as
        // 刚刚.
        dialog.setData(listOf(YaoDataBean(user, false, 1750.0, System.currentTimeMillis() / 1000)))
        assertEquals(View.VISIBLE, rv.visibility)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(texts(row).toString(), texts(row).containsAll(listOf("相遇", "25 · 170 · 60 · 男", "1.7 km 刚刚")))
        row.findViewById<View>(R.id.send_lv).performClick()
        assertEquals("聊聊", row.findViewById<TextView>(R.id.send_tv).text.toString())
        row.findViewById<View>(R.id.send_lv).performClick()
        // The first tap reports isChat false and restyles the button to 聊聊; the second reports
        // true.
        assertEquals(listOf("77" to false, "77" to true), sends)
    }

    @Test
    fun knowPopupShowsItsTextAndClosesOnSure() {
        val pop = KnowDialogPopwindow(activity, "每天最多打招呼 10 次")
        pop.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        assertTrue(texts(pop.contentView).contains("每天最多打招呼 10 次"))
        pop.contentView.findViewById<View>(R.id.sure_tv).performClick()
        assertFalse(pop.isShowing)
    }

    @Test
    fun tipDialogsCallBackOnSureOnly() {
        var sure = 0
        val tips: List<Dialog> = listOf(LocationTipDialog(activity) { sure++ }, ShareUnlockTipDialog(activity) { sure++ })
        // sure counts callbacks across both dialogs, so for the i-th dialog it must equal i after
        // cancel and i + 1 after sure.
        for ((i, tip) in tips.withIndex()) {
            tip.show()
            tip.findViewById<View>(R.id.cancel_tv).performClick()
            assertFalse(tip.isShowing)
            assertEquals(i, sure)
            tip.show()
            tip.findViewById<View>(R.id.sure_btn).performClick()
            assertFalse(tip.isShowing)
            assertEquals(i + 1, sure)
        }
    }
}
