/*
 * Sees every touch before the screen's views do. A press within 24 dp of the left edge is
 * remembered. On release, a rightward travel over a third of the screen width that is also larger
 * than the vertical travel finishes the screen and consumes the release.
 */
package com.example.bluelive.base

import android.view.MotionEvent
import kotlin.math.abs

/** BaseActivity that finishes on a swipe to the right begun at the left edge. */
abstract class BaseSwiperBackActivity : BaseActivity() {
    private var downX = -1f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val edge = 24 * resources.displayMetrics.density
                downX = if (ev.x <= edge) ev.x else -1f
                downY = ev.y
            }
            MotionEvent.ACTION_UP -> {
                if (downX >= 0) {
                    val dx = ev.x - downX
                    downX = -1f
                    // Example: on a screen 1080 px wide, dx must exceed 360 px.
                    if (dx > resources.displayMetrics.widthPixels / 3f && abs(ev.y - downY) < dx) {
                        finish()
                        return true
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> downX = -1f
        }
        return super.dispatchTouchEvent(ev)
    }
}
