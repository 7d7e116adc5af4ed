/*
 * Drives EditInfoActivity against the server and checks each edit both in the stored profile (read
 * back through MineKit.view) and on screen or in CacheUtil's cached user. open() must run after
 * MineKit.member() has cached a member, because the screen edits that member. It then waits for
 * the attribute lists so chip dialogs have content. Dialogs are answered through ShadowDialog's
 * latest dialog, either by matching chip rows or a button by its text; the birthday picker is
 * reached by reflection on the private pvTime field.
 */
package com.example.bluelive.mine

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.view.TimePickerView
import com.example.bluelive.AppTest
import com.example.bluelive.R
import com.example.bluelive.TestSupport
import com.example.bluelive.base.eventViewModel
import com.example.bluelive.ext.CacheUtil
import com.example.bluelive.ui.mine.EditContentActivity
import com.example.bluelive.ui.mine.EditInfoActivity
import com.example.bluelive.ui.mine.bean.AttributeBeanData
import com.example.bluelive.utils.DateUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Base64
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class EditInfoActivityTest : AppTest() {
    /**
     * Kept so a test can pause and resume the same activity instance.
     */
    private lateinit var ctl: ActivityController<EditInfoActivity>
    private lateinit var a: EditInfoActivity

    /** Opens the edit screen for the cached member and waits for the attribute lists. */
    private fun open() {
        ctl = TestSupport.build(EditInfoActivity::class.java).setup()
        a = ctl.get()
        // runCatching turns any exception raised while the attribute data is not yet in place into
        // false, so polling continues until interestsArr arrives.
        TestSupport.idleUntil("attributes") { runCatching { a.attributeAllData.interestsArr != null }.getOrDefault(false) }
    }

    /**
     * MineKit.tap idles the looper 600 ms before clicking, so a tap soon after another is not
     * dropped by the click debounce.
     */
    private fun tap(id: Int) = MineKit.tap(a.findViewById(id))

    /** Taps the chips with these texts in the latest chip dialog, then 确定. */
    private fun pickChips(vararg values: String) {
        val d = ShadowDialog.getLatestDialog()
        // Each chip row is taken to be a TextView. Rows are clicked in list order, not in the
        // order of [values].
        MineKit.rows(d.findViewById(R.id.recyclerview)).filter { (it as TextView).text in values }.forEach { it.performClick() }
        d.findViewById<View>(R.id.sure_tv).performClick()
    }

    /**
     * Depth-first search that returns the first TextView whose text equals [text], or null when no
     * view in the tree matches.
     */
    private fun button(v: View, text: String): View? = when {
        v is TextView && v.text == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { button(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * Reads the profile the server holds, viewed by the member itself.
     */
    private fun stored(me: com.example.bluelive.ui.login.bean.MobileLoginEntity) = MineKit.view(me, me.member_id)

    @Test
    fun nicknameIsSavedInEditContentAndShownOnReturn() {
        val me = MineKit.member()
        open()
        tap(R.id.nike_rl)
        val next = shadowOf(a).nextStartedActivity
        // Built from the intent the row started, so the screen gets the same extras and shows the
        // current nickname pre-filled.
        val edit = TestSupport.build(EditContentActivity::class.java, next).setup().get()
        val et = edit.findViewById<EditText>(R.id.content_et)
        assertEquals(me.nickname, et.text.toString())
        et.setText("蓝色海洋")
        edit.findViewById<View>(R.id.sub_btn).performClick()
        // The edit screen finishing is taken as the sign that the save answered.
        TestSupport.idleUntil("saved") { edit.isFinishing }
        assertEquals("蓝色海洋", stored(me).nickname)
        assertEquals("蓝色海洋", CacheUtil.getUser()!!.nickname)
        // Pausing and resuming lets the screen show the nickname again, and the test expects it to
        // be the newly cached value.
        ctl.pause().resume()
        assertEquals("蓝色海洋", MineKit.text(a, R.id.nike_tv))
    }

    @Test
    fun attributeHeightWeightAndBirthdayAreSavedThroughTheirPickers() {
        val me = MineKit.member()
        open()
        tap(R.id.attribute_rl)
        pickChips("0.5")
        tap(R.id.hei_wei_rl)
        // Confirms the height/weight dialog with its initial selection, which the assertions below
        // expect to be 200 cm and 60 kg.
        button(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        tap(R.id.brithday_rl)
        // The picker is set to today, but the expected birthday is the date 18 years back, so the
        // saved value is expected to be that bound.
        val picker = EditInfoActivity::class.java.getDeclaredField("pvTime").apply { isAccessible = true }.get(a) as TimePickerView
        picker.setDate(Calendar.getInstance())
        picker.submit()
        val bound = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        val day = DateUtils.getTime(bound.time)
        // Each picker sends its own save, so the test waits until all three fields have landed.
        TestSupport.idleUntil("saved profile") { stored(me).let { it.attribute == "0.5" && it.height == "200" && it.birthday != "" } }
        val s = stored(me)
        // The server keeps the birthday as DateUtils.date2TimeStamp of the day string, while the
        // screen shows the day string itself and height and weight joined as "200cm/60kg".
        assertEquals(listOf("200", "60", DateUtils.date2TimeStamp(day)), listOf(s.height, s.weight, s.birthday))
        assertEquals(listOf("0.5", "200cm/60kg", day), listOf(R.id.attribute_tv, R.id.hei_wei_tv, R.id.birthday_tv).map { MineKit.text(a, it) })
    }

    @Test
    fun hobbiesAreSavedAndOnlyALikedHobbiesSaveRaisesTheUpdates() {
        val me = MineKit.member()
        open()
        // Both flags are cleared first, so a later true can only come from this test's saves.
        eventViewModel.hobbyUpdate.value = false
        eventViewModel.screenUpdate.value = false
        tap(R.id.my_aihao_rl)
        pickChips("美食", "电影")
        // Several picked chips are stored joined by a comma.
        TestSupport.idleUntil("hobby") { stored(me).hobby == "美食,电影" }
        TestSupport.idleUntil("cache") { CacheUtil.getUser()!!.hobby == "美食,电影" }
        // Saving the plain hobby list leaves hobbyUpdate untouched; only the liked-hobby save
        // below is expected to raise it.
        assertEquals(false, eventViewModel.hobbyUpdate.value)
        tap(R.id.mylike_aihao_rl)
        pickChips("音乐")
        TestSupport.idleUntil("update events") { eventViewModel.hobbyUpdate.value == true && eventViewModel.screenUpdate.value == true }
        assertEquals("音乐", stored(me).like_hobby)
        assertEquals("音乐", MineKit.text(a, R.id.mylike_aihao_tv))

        // With the hobby list removed, the hobby row is expected to show the "暂无爱好数据" toast
        // instead of a dialog.
        a.attributeAllData = a.attributeAllData.copy(interestsArr = null)
        tap(R.id.my_aihao_rl)
        assertEquals("暂无爱好数据", MineKit.toast())
    }

    @Test
    fun hobbyAndHeightRowsTappedBeforeTheAttributeListsArriveDoNotCrash() {
        MineKit.member()
        // Only create() runs and the looper is not idled, so the attribute response has not been
        // delivered when the rows are tapped.
        a = TestSupport.build(EditInfoActivity::class.java).create().get()
        a.findViewById<View>(R.id.my_aihao_rl).performClick() // while the attribute lists are on their way
        assertEquals("暂无爱好数据", MineKit.toast())
        a.findViewById<View>(R.id.hei_wei_rl).performClick()
        // The height/weight dialog still opens without the attribute lists.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPickedAvatarIsUploadedAndSaved() {
        val me = MineKit.member()
        // Both permissions are granted up front, so the avatar tap is expected to launch the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        open()
        tap(R.id.camera_img)
        // The launch request is captured so the result can be sent back to the same request.
        val pick = shadowOf(a).nextStartedActivityForResult
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        val file = File(a.cacheDir, "face.png").apply { writeBytes(png) }
        // Every path points at the same file and the media is marked as cut and compressed, so
        // whichever path the screen uploads is this file.
        val media = LocalMedia().apply {
            path = file.path; realPath = file.path; isCut = true; cutPath = file.path; isCompressed = true; compressPath = file.path
        }
        // PictureSelector.putIntentResult packs the media list into the result intent the picker
        // would return.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        TestSupport.idleUntil("avatar saved") { stored(me).avatar!!.isNotEmpty() }
        val url = stored(me).avatar!!
        // Downloading the stored URL and comparing bytes shows the server kept the uploaded file
        // unchanged.
        assertArrayEquals(png, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())
        TestSupport.idleUntil("cache") { CacheUtil.getUser()!!.avatar == url }
    }

    @Test
    fun theBackgroundIsLockedUntilAShareUnlocksIt() {
        val me = MineKit.member()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        open()
        tap(R.id.wallpaper_img)
        // The first tap starts no picker: the background stays locked while user_bg_share is 0.
        assertNull(shadowOf(a).nextStartedActivityForResult)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_btn).performClick()
        // The confirm button of the lock dialog opens a share dialog, and the QQ entry there
        // reports the share.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.qq_tv).performClick()
        MineKit.waitToast("成功分享了")
        TestSupport.idleUntil("unlocked") { CacheUtil.getUser()!!.user_bg_share > 0 }
        assertEquals(1, stored(me).user_bg_share)
        tap(R.id.wallpaper_img)
        // Once unlocked, the same tap starts the picker with the screen's REQUEST_CODE_CHOOSE.
        assertEquals(a.REQUEST_CODE_CHOOSE, shadowOf(a).nextStartedActivityForResult.requestCode)
    }
}
