/*
 * Base fragment that owns a media player bound to a view and URL supplied by the subclass. The
 * player is built once the fragment is resumed and torn down with the view. Pausing saves the
 * position and mutes, and resuming seeks back to it. Volume follows a music preference flow, and
 * is set again when the player reports ready. Subclasses get buffering and ready callbacks through
 * the listener.
 */
package com.cyderex.a.day.quizshow.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.cyderex.a.day.quizshow.data.prefs.PreferencesStorage
import com.cyderex.a.day.quizshow.utils.loadPlayer2
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

abstract class BasePlayerFragment : Fragment() {

    private var playerView: PlayerView? = null
    var player: ExoPlayer? = null
    /**
     * Set by stopPlayer, read by resumePlayer, and reset to 0 on release.
     */
    private var seekPosition = 0L
    @Inject
    lateinit var preferencesStorage: PreferencesStorage


    abstract fun playerView(): PlayerView?
    abstract fun url(): String?
    abstract fun onReadyToPlay(playerView: PlayerView?)
    abstract fun onBuffering(playerView: PlayerView?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs while the fragment is started; each new preference value sets the volume to 1 or 0
        // on the current player, and does nothing if no player exists yet.
        lifecycleScope.launchWhenStarted {
            preferencesStorage.eligibleToMusic.collectLatest { enabled ->
                if (enabled) {
                    player?.volume = 1f
                } else {
                    player?.volume = 0f
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView = playerView()
        // Starts only once the lifecycle reaches resumed, so on first display the resumePlayer
        // call in onResume may find no player and do nothing.
        lifecycleScope.launchWhenResumed {
            initPlayer(url())
        }
    }

    private fun initPlayer(url: String?) {
        // Both the URL and the view are required; without either no player is built, and every
        // later player?. call is a no-op.
        if (url == null || playerView == null) return
        player = playerView?.loadPlayer2(url, true, false)
        player?.addListener(playerListener)
    }

    override fun onResume() {
        super.onResume()
        resumePlayer()

    }

    override fun onPause() {
        super.onPause()
        stopPlayer()
    }

    override fun onStop() {
        super.onStop()
        stopPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
    }

    protected fun resumePlayer() {
        player?.apply {
            seekTo(seekPosition)
            playWhenReady = true
        }
    }

    protected fun stopPlayer() {
        player?.apply {
            // This guard means the second of two calls (onPause then onStop) sees playWhenReady
            // false, so it neither overwrites the saved position nor mutes again.
            if (playWhenReady) {
                volume = 0f
                seekPosition = currentPosition
                playWhenReady = false
            }
        }
    }

    private fun releasePlayer() {
        player?.apply {
            playWhenReady = false
            if (isPlaying) stop()
            // After release the field is nulled, so later lifecycle and preference callbacks skip
            // the player.
            release()
            seekPosition = 0
            player = null
        }
    }

    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    onBuffering(playerView)
                }

                Player.STATE_READY -> {
                    // Only when playback is requested is the preference read once with first() and
                    // the volume applied; onReadyToPlay fires in both cases.
                    if (playWhenReady) {
                        lifecycleScope.launchWhenStarted {
                            preferencesStorage.eligibleToMusic.first().let { enabled ->
                                if (enabled) {
                                    player?.volume = 1f
                                } else {
                                    player?.volume = 0f
                                }
                            }
                        }
                    }
                    onReadyToPlay(playerView)
                }
            }
        }
    }
}
