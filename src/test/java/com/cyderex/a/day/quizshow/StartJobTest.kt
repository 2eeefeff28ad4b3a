/*
 * Checks the first screen right after launch, with no app time driven. The nav host starts on the
 * splash destination, and its fragment shares the activity's preferences storage and plays its
 * video at volume 0. The MoEngage instance created at start has self-handled FCM enabled.
 */
package com.cyderex.a.day.quizshow

import androidx.navigation.fragment.NavHostFragment
import com.cyderex.a.day.quizshow.ui.SplashFragment
import com.google.android.exoplayer2.ui.PlayerView
import com.moengage.core.MoEngage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher start shows the splash screen with its video muted. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    @Test
    fun launchShowsTheMutedSplashVideo() {
        val controller = Host.launch()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        assertEquals(R.id.splashFragment, host.navController.currentDestination?.id)
        // The primary navigation fragment is the one the nav host is showing.
        val splash = host.childFragmentManager.primaryNavigationFragment as SplashFragment
        assertTrue(splash.preferencesStorage === activity.preferencesStorage)
        assertEquals(0f, splash.requireView().findViewById<PlayerView>(R.id.playerView).player!!.volume)
        assertEquals(true, MoEngage.defaultInstance?.fcmConfig?.isSelfHandledEnabled)
        // Ends the activity's lifecycle before the next test runs.
        controller.pause().stop().destroy()
    }
}
