/*
 * Checks the main screen's bottom navigation for a logged-in member. The screen opens on the video
 * page, and tapping each tab leaves exactly one visible page of the expected type. A page counts
 * as shown when it is the single fragment whose tag starts with "tab" and that is not hidden.
 */
package com.example.bluelive

import com.example.bluelive.ui.mine.MineFragment
import com.example.bluelive.ui.mine.chat.ConversationListFragment
import com.example.bluelive.ui.starsociety.StarSocietyFragment
import com.example.bluelive.ui.video.fragment.VideoThreeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {
    @Test
    fun startsOnTheVideoTabAndEachTabShowsItsPage() {
        TestSupport.login("13800000001")
        val main = TestSupport.build(MainActivity::class.java).setup().get()
        fun shown() = main.supportFragmentManager.fragments.single { it.tag?.startsWith("tab") == true && !it.isHidden }
        assertTrue(shown() is VideoThreeFragment)
        val tabs = listOf(R.id.Star_Society to StarSocietyFragment::class, R.id.message to ConversationListFragment::class,
            R.id.mine to MineFragment::class, R.id.video to VideoThreeFragment::class)
        for ((id, page) in tabs) {
            main.findViewById<android.view.View>(id).performClick()
            TestSupport.settle(700)
            assertTrue(page.isInstance(shown()))
            assertTrue(shown().view!!.isShown)
        }
    }
}
