/*
 * Drives the quiz screen, which QuizScreen sets up with a local backend, through what surrounds a
 * game: sharing and retrying from the result view, toggling sound, the next-game countdown on the
 * quiz screen and on its own screen, and back handling. Share targets are registered in the
 * package manager because Robolectric is told to check that started activities resolve. Countdowns
 * are checked to stop once the activity is destroyed.
 */
package com.cyderex.a.day.quizshow.ui.quiz

import android.content.Context
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.cyderex.a.day.quizshow.Backend
import com.cyderex.a.day.quizshow.Host
import com.cyderex.a.day.quizshow.MainViewModel
import com.cyderex.a.day.quizshow.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Retry, share, sound, the next-game countdown and back. */
@RunWith(RobolectricTestRunner::class)
class AroundGameJobsTest : QuizScreen() {
    /**
     * Takes the next started activity, which must be a text share whose message ends with id=
     * followed by this app's package.
     */
    private fun sharedIntent() = shadowOf(activity).nextStartedActivity!!.also {
        assertEquals(Intent.ACTION_SEND, it.action)
        assertTrue(it.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${activity.packageName}"))
    }

    /** The device's apps: one that takes shared text, and WhatsApp when [whatsApp]. */
    private fun shareTargets(whatsApp: Boolean) {
        // With checking on, starting an activity that nothing can handle throws, so the targets
        // below must be registered first.
        shadowOf(activity.application).checkActivities(true)
        for (pkg in listOfNotNull("org.example.notes", "com.whatsapp".takeIf { whatsApp })) {
            val share = ComponentName(pkg, "$pkg.Share")
            shadowOf(activity.packageManager).addActivityIfNotPresent(share)
            // The filter matches ACTION_SEND with the default category and text/plain, which a
            // plain-text share needs in order to resolve.
            shadowOf(activity.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND)
                .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        }
    }

    private fun nav() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
        as NavHostFragment).navController

    @Test
    fun resultSharesToWhatsAppAndRetryStartsAFreshQuiz() {
        // A quiz of one question is enough to reach the game-complete view.
        launch(questions = 1)
        started()
        assertTrue(Host.drive(60_000) { shown(R.id.viewGameComplete) })
        shareTargets(whatsApp = true)
        view(R.id.viewGameComplete)!!.findViewById<View>(R.id.tvShare).performClick()
        // With the com.whatsapp package installed, the share is aimed straight at it.
        assertEquals("com.whatsapp", sharedIntent().`package`)

        val first = quiz()
        view(R.id.tvRetry)!!.performClick()
        Host.drive(100)
        // Retry replaces the quiz fragment with a new instance whose arguments hold retry set to
        // true.
        val fresh = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as QuizFragment
        assertNotSame(first, fresh)
        assertTrue(fresh.requireArguments().getBoolean("retry"))
        assertFalse(activity.playQuiz1 || activity.playQuiz2)
        // The stored key_game1 reads false even though true is the default, so retry wrote it.
        assertFalse(activity.getSharedPreferences("preee", Context.MODE_PRIVATE).getBoolean("key_game1", true))
        // A second request to the default path shows that the retried quiz loads its questions
        // again.
        assertTrue(Host.drive(30_000) { backend.paths.count { it == Backend.DEFAULT } == 2 })
    }

    @Test
    fun soundIconFlipsTheStoredPreferenceAndTheMusic() {
        launch()
        started()
        assertTrue(Host.drive(5_000) { shown(R.id.imgSound) })
        val music = quiz().backgroundMusic
        assertTrue(music.isPlaying)
        view(R.id.imgSound)!!.performClick()
        // The first click stops the music, stores the preference as off and swaps the icon, and
        // the video player goes silent too.
        assertTrue(Host.drive(10_000) { !music.isPlaying })
        assertFalse(runBlocking { activity.preferencesStorage.eligibleToMusic.first() })
        assertEquals(R.drawable.ic_baseline_volume_off_24, shadowOf((view(R.id.imgSound) as ImageView).drawable).createdFromResId)
        val player = quiz().childFragmentManager.fragments.filterIsInstance<PlayerFragment>().single().player!!
        assertEquals(0f, player.volume)
        view(R.id.imgSound)!!.performClick()
        assertTrue(Host.drive(10_000) { music.isPlaying })
        // Pausing the activity stops the music even with sound on.
        controller.pause()
        assertFalse(music.isPlaying)
    }

    @Test
    fun notEligibleShowsTheNextGameCountdownInsteadOfStart() {
        launch()
        // 3_725_000 ms is 1 h 2 min 5 s ahead, so the quiz is not yet playable.
        runBlocking { activity.preferencesStorage.setQuizPlayedTime(System.currentTimeMillis() + 3_725_000) }
        assertTrue(Host.drive(60_000) { shown(R.id.viewNextGameAvailable) })
        assertFalse(runBlocking { activity.preferencesStorage.eligibleToPlayQuiz.first() })
        assertFalse(shown(R.id.viewStartGame))
        Host.drive(1_500)
        val timer = view(R.id.viewNextGameAvailable)!!.findViewById<TextView>(R.id.tvNextGameTimer)
        // Time passes between storing the value and reading the timer, so it reads 01:02 or,
        // later, 01:01, with any seconds.
        assertTrue(timer.text.toString(), timer.text.matches(Regex("01:0[12]:\\d\\d")))
        shareTargets(whatsApp = false)
        view(R.id.viewNextGameAvailable)!!.findViewById<View>(R.id.tvShare).performClick()
        // Without the com.whatsapp package, the share is left open to any app.
        assertNull(sharedIntent().`package`)
        leaveWhileCounting(timer)
    }

    @Test
    fun timeRemainingScreenCountsDownThenReturnsToTheQuizUnderAMinute() {
        launch()
        // 62 s ahead, so after about a second the timer shows 00:01:01.
        runBlocking { activity.preferencesStorage.setQuizPlayedTime(System.currentTimeMillis() + 62_000) }
        nav().navigate(R.id.timeRemainingFragment)
        val timer = { text(R.id.tvNextGameTimer) }
        assertTrue(Host.drive(1_000) { timer() == "00:01:01" })
        // With under a minute left, the screen returns to the quiz on its own.
        assertTrue(Host.drive(5_000) { nav().currentDestination?.id == R.id.quizFragment })
        val quiz = nav().currentBackStackEntry
        Host.drive(2_000)
        // The back stack entry stays the same for two more seconds, so the return happened only
        // once.
        assertEquals(quiz, nav().currentBackStackEntry)

        // An hour ahead, the timer starts at 00:59 and keeps counting.
        runBlocking { activity.preferencesStorage.setQuizPlayedTime(System.currentTimeMillis() + 3_600_000) }
        nav().navigate(R.id.timeRemainingFragment)
        assertTrue(Host.drive(1_500) { timer()?.startsWith("00:59:") == true })
        leaveWhileCounting(view(R.id.tvNextGameTimer) as TextView)
    }

    /** Leaving the app while [timer] counts: the countdown ends with the screen. */
    private fun leaveWhileCounting(timer: TextView) {
        // The text is saved before destroying; if the countdown outlived the screen, the text
        // would change within the next two seconds.
        val shown = timer.text.toString()
        controller.pause().stop().destroy()
        Host.drive(2_000)
        assertEquals(shown, timer.text.toString())
    }

    @Test
    fun backIsIgnoredUntilEnabled() {
        launch()
        // Back is ignored until enableBackPress(true) is called on the MainViewModel.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        ViewModelProvider(activity)[MainViewModel::class.java].enableBackPress(true)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
