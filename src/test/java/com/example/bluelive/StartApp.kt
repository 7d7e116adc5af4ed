/*
 * Launches MainActivity and gives its startup work time to run. It then measures and lays out the
 * whole window as a 1080 by 1920 screen and prints every visible text on it. Finally it draws the
 * screen into a PNG under target. NATIVE graphics mode is what makes that drawing produce real
 * pixels.
 */
package com.example.bluelive

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command (README): stand-in server up, MainActivity launched, its first screen printed and saved as a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        val activity = TestSupport.build(MainActivity::class.java).setup().get()
        TestSupport.settle(1500)
        val root = activity.window.decorView
        // Exact specs fix the layout at 1080 by 1920 whatever device size the test environment
        // reports, so the printed texts and the bitmap match.
        root.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        println("First screen shows: " + TestSupport.texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/start-screen.png")
    }
}
