/*
 * Drives MainActivity through its Play Games work: silent and interactive sign-in, opening the
 * leaderboard, submitting scores, and the game-over and play-game screens. Each test stores or
 * clears the signed-in account with Host.signIn, launches the activity, moves app time with
 * Host.drive and watches the activities started for a result. The controller saved at launch lets
 * signOut tear the activity down, clear the account and empty the recorded scores, since both
 * outlive a test.
 */
package com.cyderex.a.day.quizshow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.games.Games
import com.google.android.gms.games.LeaderboardsClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowLog

/**
 * Score submission, leaderboard, sign-in, the game-over screen and the play-game screen, through
 * MainActivity as launched, its nav graph and play-services-auth's own
 * signed-in account store (Host.signIn).
 */
@RunWith(RobolectricTestRunner::class)
class GoogleServicesJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by launch; signOut checks isInitialized so that tests which never launch still tear
     * down.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** Launches the app and leaves the splash screen at once (its 2 s timer runs in real time). */
    private fun launch(destination: Int = R.id.playGameFragment, args: Bundle? = null): MainActivity =
        Host.launch().also { controller = it }.get().apply { nav().navigate(destination, args) }

    @After fun signOut() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        Host.signIn(app, false)
        Games.submittedScores.clear()
    }

    /**
     * Blocks on the first value of the stored signed-in flag.
     */
    private fun MainActivity.signedIn() = runBlocking { preferencesStorage.userSignedIn.first() }
    /**
     * Returns the MainViewModel held in the activity's own ViewModelStore, so calls on it reach
     * the activity's model.
     */
    private fun MainActivity.viewModel() = ViewModelProvider(this)[MainViewModel::class.java]
    private fun MainActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController
    private fun MainActivity.nextStarted(): IntentForResult? {
        // Peeks for up to 3000 ms of app time without consuming, then takes the entry, so the next
        // call sees only later starts; null means none came in time.
        Host.drive(3000) { shadowOf(this).peekNextStartedActivityForResult() != null }
        return shadowOf(this).nextStartedActivityForResult
    }
    private fun MainActivity.awaitSignInScreen() = nextStarted()!!.also {
        assertEquals(MainActivity.RC_SIGN_IN, it.requestCode)
        assertEquals(SignInHubActivity::class.java.name, it.intent.component?.className)
    }
    private fun IntentForResult.assertLeaderboard() {
        assertEquals(LeaderboardsClient.ACTION_VIEW_LEADERBOARD, intent.action)
        assertEquals(app.getString(R.string.leaderboard_id), intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID))
    }
    private fun MainActivity.view(id: Int): View = findViewById(id)

    @Test fun eachStartSignsInSilentlyElseOpensSignInScreenAndStoresItsResult() {
        Host.signIn(app)
        val activity = launch()
        assertTrue(Host.drive(3000) { activity.signedIn() })
        // Silent sign-in succeeded, so no sign-in screen was started.
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        controller.pause().stop()
        Host.signIn(app, false)
        // Returning to the foreground with the account cleared runs the check again, and this time
        // it opens the sign-in screen and clears the flag.
        controller.restart().resume()
        val signInScreen = activity.awaitSignInScreen()
        assertTrue(Host.drive(3000) { !activity.signedIn() })

        // The flag is forced true first, so the assertion after the cancelled result proves that
        // the result itself sets it back to false.
        runBlocking { activity.preferencesStorage.userSignedIn(true) }
        shadowOf(activity).receiveResult(signInScreen.intent, Activity.RESULT_CANCELED, Intent())
        assertTrue(Host.drive(3000) { !activity.signedIn() })
    }

    @Test fun signedInLeaderboardOpensFromActivityAndPlayGameScreen_PlayNavigates() {
        Host.signIn(app)
        val activity = launch()
        assertTrue(Host.drive(3000) { activity.signedIn() })

        activity.viewModel().showLeaderboard()
        activity.nextStarted()!!.assertLeaderboard()
        // A tap opens it once: a later stored value opens nothing.
        runBlocking { activity.preferencesStorage.setQuizPlayedCount(1) }
        // nextStarted consumed the first opening, so null here means the changed count did not
        // reopen the leaderboard.
        assertNull(activity.nextStarted())

        activity.view(R.id.icLeader).performClick()
        activity.nextStarted()!!.assertLeaderboard()

        // The current entry is kept so the check below can prove that Play pushes a new
        // playGameFragment on top of it rather than replacing it.
        val screen = activity.nav().currentBackStackEntry
        activity.view(R.id.tvPlay).performClick()
        Host.drive(100)
        assertEquals(R.id.playGameFragment, activity.nav().currentDestination?.id)
        assertEquals(screen, activity.nav().previousBackStackEntry)
    }

    @Test fun signedOutLeaderboardShowsSnackbarAndSignsInAgain_PlayGameScreenLogs() {
        val activity = launch()
        activity.awaitSignInScreen()

        activity.viewModel().showLeaderboard()
        // Host.screen quotes texts, so the snackbar message is matched with its quotes.
        assertTrue(Host.drive(1000) { Host.screen(activity.window.decorView).any { "\"User is not signedIn!\"" in it } })
        activity.awaitSignInScreen()

        // On the play-game screen, while signed out, the icon only logs; the assertion after it
        // shows that no sign-in screen is started.
        activity.view(R.id.icLeader).performClick()
        assertTrue(Host.drive(1000) { ShadowLog.getLogs().any { it.msg.endsWith("PlayGameFragment: user is not signedIn!") } })
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test fun scoreGoesToLeaderboardOnlyWithAccount() {
        // No account is stored, so the score of 3 must not be submitted.
        val activity = launch()
        activity.viewModel().submitScore(3)
        Host.drive(100)
        assertTrue(Games.submittedScores.isEmpty())

        Host.signIn(app)
        activity.viewModel().submitScore(7)
        Host.drive(100)
        // The game-over screen submits the score it is given.
        activity.nav().navigate(R.id.gameOverFragment, Bundle().apply { putInt("score", 9) })
        Host.drive(100)
        // Scores 7 and 9 arrive in that order, both on the leaderboard_id leaderboard; the 3 sent
        // while signed out is absent.
        assertEquals(listOf(7L, 9L).map { app.getString(R.string.leaderboard_id) to it }, Games.submittedScores.map { it.leaderboardId to it.score })
    }

    @Test fun gameOverSignInRetriesWhileSignedOutThenHides_TryAgainGoesBack() {
        val activity = launch(R.id.gameOverFragment, Bundle().apply { putInt("score", 5) })
        // Started while signed out, the game-over screen opens the sign-in screen on its own.
        activity.awaitSignInScreen()
        val signIn = activity.view(R.id.tvSignIn)
        assertTrue(signIn.isShown)

        signIn.performClick()
        // A click while still signed out starts the sign-in screen again.
        activity.awaitSignInScreen()

        Host.signIn(app)
        signIn.performClick()
        // Once an account is stored, the click signs in and the sign-in control hides within 3000
        // ms.
        assertTrue(Host.drive(3000) { !signIn.isShown })
        assertTrue(activity.signedIn())

        // Back presses count only with enableBackPress; then Try again's back ends the activity.
        activity.viewModel().enableBackPress(true)
        activity.view(R.id.tvTryAgain).performClick()
        assertTrue(activity.isFinishing)
    }
}
