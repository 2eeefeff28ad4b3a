/*
 * Test-side control of the Robolectric device. launch builds MainActivity with a media player
 * whose sounds never end, drive advances the main looper while letting background threads run,
 * onceShown hooks an action to a layout pass, screen dumps the shown views, and signIn stores or
 * clears the Play Games account. Tests combine them in that order: launch, then drive with a
 * condition, then screen or an assertion.
 */
package com.cyderex.a.day.quizshow

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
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
        // Ten minutes long: a looping sound never reaches its end within a test.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(600_000, 0) }
        // The media info set above has a zero preparation delay, so prepare completes at once;
        // setup then runs create, start and resume and makes the activity visible.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Lets about [millis] of app time pass, in 10 ms steps, until [until] holds. */
    fun drive(millis: Long, until: () -> Boolean = { false }): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        var passed = 0L
        while (passed < millis) {
            // Each step moves the looper clock 10 ms and runs whatever falls due, while the 1 ms
            // real sleep lets background threads make progress; drive(3000) therefore takes 300
            // steps.
            looper.idleFor(Duration.ofMillis(10))
            Thread.sleep(1)
            passed += 10
            // until is checked only after a step; with millis of 0 the loop is skipped and the
            // result is a single final check.
            if (until()) return true
        }
        return until()
    }

    /**
     * Runs [action] once, at the first layout pass in which [view] is shown: a user reacting to
     * what appears. (Robolectric moves its clock with each animation frame, so while the time bar
     * animates a test can only act from inside app time.)
     */
    fun onceShown(view: View, also: () -> Boolean = { true }, action: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Passes in which the view is hidden or also() is false are ignored, and the
                // listener stays registered for later passes.
                if (!view.isShown || !also()) return
                // Removed before action runs, so a layout that action triggers cannot run it a
                // second time.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
    }

    /** The ids and texts of the views that are shown, one line each, in tree order. */
    fun screen(view: View, lines: MutableList<String> = mutableListOf()): List<String> {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree adds
        // nothing.
        if (!view.isShown) return lines
        // Ids with no resource entry, such as generated ones, make the lookup throw and are left
        // out.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        // For example, a TextView with id tvPlay and text Play gives TextView tvPlay "Play"; a
        // view with text but no id shows - in place of the id, and trim drops the trailing space
        // when there is no text.
        if (id != null || text != null) lines += "${view.javaClass.simpleName} ${id ?: "-"} ${text?.let { "\"$it\"" } ?: ""}".trim()
        if (view is ViewGroup) for (i in 0 until view.childCount) screen(view.getChildAt(i), lines)
        return lines
    }

    /**
     * The device's Play Games account. play-services-auth 20.7.0 keeps the signed-in account in its
     * Storage plus a JVM-wide copy read once (internal zbn); its sign-in screen saves there on
     * success (zbe), signOut clears it (zbd). true saves an account holding the games scopes, as on
     * a device after a sign-in; false clears it (do so after each test: it outlives the test).
     */
    fun signIn(context: Context, signedIn: Boolean = true) {
        val store = zbn.zbc(context)
        // Clearing returns at once; nothing else is done to sign out.
        if (!signedIn) return store.zbd()
        val games = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN
        // The expiry is in seconds since the epoch, one hour from now.
        val expires = System.currentTimeMillis() / 1000 + 3600
        store.zbe(games, GoogleSignInAccount.zaa("1", null, "player@example.com", "Player", null, null, null, expires, "1", games.scopes.toSet()))
    }
}
