package com.cyderex.a.day.quizshow

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The host's part of a run: time passes on the main looper (and real time for the background
 * threads of ExoPlayer, Room and OkHttp), and the visible screen is read back.
 */
object Host {
    /** Launches MainActivity as the launcher does; the device's media player knows the app's sounds. */
    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(500, 0) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Lets about [millis] of app time pass, in 10 ms steps, until [until] holds. */
    fun drive(millis: Long, until: () -> Boolean = { false }): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        var passed = 0L
        while (passed < millis) {
            looper.idleFor(Duration.ofMillis(10))
            Thread.sleep(1)
            passed += 10
            if (until()) return true
        }
        return until()
    }

    /** The ids and texts of the views that are shown, one line each, in tree order. */
    fun screen(view: View, lines: MutableList<String> = mutableListOf()): List<String> {
        if (!view.isShown) return lines
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        if (id != null || text != null) lines += "${view.javaClass.simpleName} ${id ?: "-"} ${text?.let { "\"$it\"" } ?: ""}".trim()
        if (view is ViewGroup) for (i in 0 until view.childCount) screen(view.getChildAt(i), lines)
        return lines
    }
}
