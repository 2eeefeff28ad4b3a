/*
 * Boots the app for a manual look: the launched activity is driven forward in app time, its
 * visible views are printed, and the decor view is rendered to a PNG. It asserts nothing, so it
 * passes whatever the screen shows unless the launch itself fails.
 */
package com.cyderex.a.day.quizshow

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, its host here (README): launches MainActivity from the
 * manifest, lets -Dstart.millis of app time pass (default 1000), then prints the screen's view ids
 * and texts and writes target/screen.png. -Dtrivia.server points the app at the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val activity = Host.launch().get()
        // Host.drive advances the main looper in 10 ms steps, so the default of 1000 gives 100
        // steps; the property is read again for the heading below.
        Host.drive(System.getProperty("start.millis", "1000").toLong())
        val root = activity.window.decorView
        println("== screen after ${System.getProperty("start.millis", "1000")} ms ==")
        Host.screen(root).forEach(::println)
        // Rendering failures, such as a decor view of zero size or a missing target directory, are
        // printed instead of failing the run.
        runCatching {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== target/screen.png written ==")
        }.onFailure { println("== no screenshot: $it ==") }
    }
}
